package ambassador;

import app.registration.request.ConsumerPhone;

import com.google.gson.annotations.SerializedName;

/**
 * The ambassador enrollment details of EnrollmentRequest: the best time to call that the patient
 * chose, as the registration request sends it.
 */
public final class EnrollmentInfo {

    @SerializedName("ConsumerPhone")
    private ConsumerPhone consumerPhone;

    public void setConsumerPhone(ConsumerPhone consumerPhone) {
        this.consumerPhone = consumerPhone;
    }
}
