/*
 * Process-wide singleton, reached through getInstance, holding therapy schedule settings, dose
 * dates, opt-in and opt-out times, claim media ids and reminder message texts. Fields are plain
 * values set and read through accessors, with -1 marking unset times, frequency and dose dates.
 * clear() discards the shared instance so the next getInstance builds a fresh one with defaults.
 */
package app.store;

import java.io.Serializable;

public class TherapyState implements Serializable {
    /**
     * Static, so these strings belong to the class, are not written when an instance is
     * serialized, and survive clear().
     */
    public static String sessionStringA = "";
    public static String sessionStringB = "";
    public static String sessionStringC = "";
    private static TherapyState instance;
    private long convenientTime;
    private int frequency;
    private long injectionStartDate;
    private int injectionMethod = 0;
    /**
     * -1 marks no dose date yet; injectionStartDate has no such marker and starts at 0.
     */
    private long lastDoseDate = -1;
    private long nextDoseDate = -1;
    private String serverId = "";
    private long optInDate;
    private long optOutDate;

    private int claimImageId = 0;
    private int claimSoundTrackId = 0;

    private String messageOneDay;
    private String messageMinutes;
    private String messageOnTime;
    private String messageMissed;
    private String messageCallPharmacy;

    /**
     * Gives convenientTime, frequency, optInDate and optOutDate the -1 unset marker instead of the
     * default 0.
     */
    private TherapyState() {
        convenientTime = -1;
        frequency = -1;
        optInDate = -1;
        optOutDate = -1;
    }

    /**
     * Synchronized so concurrent first calls create only one instance. Deserializing a stored
     * TherapyState yields a separate object; this method keeps returning the one held in instance.
     */
    public static synchronized TherapyState getInstance() {

        if (instance == null) {
            instance = new TherapyState();
        }
        return instance;
    }

    public void setInjectionMethod(int injectionMethod) {
        this.injectionMethod = injectionMethod;
    }

    public void setInjectionStartDate(long injectionStartDate) {
        this.injectionStartDate = injectionStartDate;
    }

    public void setLastDoseDate(long lastDoseDate) {
        this.lastDoseDate = lastDoseDate;
    }

    public void setMessageCallPharmacy(String messageCallPharmacy) {
        this.messageCallPharmacy = messageCallPharmacy;
    }

    public void setMessageMinutes(String messageMinutes) {
        this.messageMinutes = messageMinutes;
    }

    public void setMessageMissed(String messageMissed) {
        this.messageMissed = messageMissed;
    }

    public void setMessageOnTime(String messageOnTime) {
        this.messageOnTime = messageOnTime;
    }

    public void setMessageOneDay(String messageOneDay) {
        this.messageOneDay = messageOneDay;
    }

    public void setNextDoseDate(long nextDoseDate) {
        this.nextDoseDate = nextDoseDate;
    }

    public void setOptInDate(long optInDate) {
        this.optInDate = optInDate;
    }

    public void setOptOutDate(long optOutDate) {
        this.optOutDate = optOutDate;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Only clears the static reference: callers still holding the old object keep its values, and
     * the next getInstance returns a new object with default values.
     */
    public void clear() {
        instance = null;
    }

    public int getClaimSoundTrackId() {
        return claimSoundTrackId;
    }

    public long getConvenientTime() {
        return convenientTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getInjectionMethod() {
        return injectionMethod;
    }

    public long getInjectionStartDate() {
        return injectionStartDate;
    }

    public long getLastDoseDate() {
        return lastDoseDate;
    }

    public String getMessageCallPharmacy() {
        return messageCallPharmacy;
    }

    public String getMessageMinutes() {
        return messageMinutes;
    }

    public String getMessageMissed() {
        return messageMissed;
    }

    public String getMessageOnTime() {
        return messageOnTime;
    }

    public String getMessageOneDay() {
        return messageOneDay;
    }

    public long getNextDoseDate() {
        return nextDoseDate;
    }

    public long getOptInDate() {
        return optInDate;
    }

    public long getOptOutDate() {
        return optOutDate;
    }

    public String getServerId() {
        return serverId;
    }

    public void setClaimImageId(int id) {
        claimImageId = id;
    }

    public void setClaimSoundTrackId(int id) {
        claimSoundTrackId = id;
    }

    public void setConvenientTime(long convenientTime) {
        this.convenientTime = convenientTime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
