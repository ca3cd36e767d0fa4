/*
 * Gson writes the enrollment info under the key AmbassadorEnrollmentDetails, and the only way to
 * fill it is its setter.
 */
package ambassador;

import com.google.gson.annotations.SerializedName;

/**
 * Body of api/AmbassadorProgram/Enroll.
 */
public final class EnrollmentRequest {

    @SerializedName("AmbassadorEnrollmentDetails")
    private EnrollmentInfo enrollmentInfo;

    public void setEnrollmentInfo(EnrollmentInfo enrollmentInfo) {
        this.enrollmentInfo = enrollmentInfo;
    }
}
