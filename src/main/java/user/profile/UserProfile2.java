/*
 * Process-wide holder for one user's profile: name, gender, contact and address fields, birth
 * date, and integer codes for diagnosis and length of therapy. Callers reach the single object
 * through getInstance, which creates it lazily under the class lock, and then fill and read it
 * through plain setters and getters. resetInstance swaps in a fresh object with default values,
 * but references obtained earlier still point at the old one.
 */
package user.profile;

import java.io.Serializable;

public class UserProfile2 implements Serializable {

    /**
     * This field is static, so it is not part of the serialized form. Deserializing a profile
     * produces a separate object that getInstance does not return.
     */
    private static UserProfile2 instance;

    private String firstName;
    private String lastName;
    private String gender;
    /**
     * -1 is the starting value here and for both diagnosis codes, so callers see -1 until a setter
     * runs. lengthOfTherapyFrom has no initializer and starts at 0.
     */
    private int lengthOfTherapy = -1 ;
    private long lengthOfTherapyFrom;
    private int secondaryDiagnosticName = -1;
    private String dateOfBirth;
    private int diagnosticName = -1;
    private String phoneNumber;
    private String emailAddress;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String zip;

    private UserProfile2() {}

    /**
     * Synchronized on the class, so two threads calling at the same time cannot each create an
     * object. The setters and getters take no lock.
     */
    public static synchronized UserProfile2 getInstance() {
        if(instance == null)
        {
            instance = new UserProfile2();
        }
        return instance;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLengthOfTherapy(int lengthOfTherapy) {
        this.lengthOfTherapy = lengthOfTherapy;
    }

    public void setLengthOfTherapyFrom(long lengthOfTherapyFrom) {
        this.lengthOfTherapyFrom = lengthOfTherapyFrom;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSecondaryDiagnosticName(int secondaryDiagnosticName) {
        this.secondaryDiagnosticName = secondaryDiagnosticName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public int getDiagnosticName() {
        return diagnosticName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getGender() {
        return gender;
    }

    public int getLengthOfTherapy() {
        return lengthOfTherapy;
    }

    public long getLengthOfTherapyFrom() {
        return lengthOfTherapyFrom;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getSecondaryDiagnosticName() {
        return secondaryDiagnosticName;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public void resetInstance() {
        // This is an instance method, so it needs an existing profile to be called on. It replaces
        // the static reference without synchronizing and leaves the called object's own fields
        // unchanged, so that object keeps its old data.
        instance = new UserProfile2();
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDiagnosticName(int diagnosticName) {
        this.diagnosticName = diagnosticName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
