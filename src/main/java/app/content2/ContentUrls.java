/*
 * Collects fixed addresses for hosted videos and HTML pages, a few opaque string values, and a
 * configurable API base address, all as public static fields with no methods. Three arrays at the
 * end regroup the video addresses into playlists. Their entries are references to the same
 * constants declared above, so each entry equals its named field. Every field except the API base
 * is a compile-time constant, which Java copies into each class that reads it, so editing a value
 * means rebuilding those readers too.
 */
package app.content2;

/**
 * Only static members; an instance would carry no state.
 */
public class ContentUrls {
    /**
     * Each video constant spells out its full address rather than joining mediaBaseUrl with a file
     * name, so changing that base leaves these untouched and they must be edited one by one.
     */
    public static final String rinCommercialInsuranceVideo = "https://www.content-portal.example/HComplete/media/RIN_Commercial_Insurance.mp4";
    public static final String rinGovernmentInsuranceVideo = "https://www.content-portal.example/HComplete/media/RIN_Government_Insurance.mp4";
    public static final String globalIraMedicarePartDVideo = "https://www.content-portal.example/HComplete/media/Global_IRA_Medicare_PartD.mp4";
    public static final String skyRinOpenEnrollmentVideo = "https://www.content-portal.example/HComplete/media/SKY_RIN_Open_Enrollment.mp4";
    /**
     * Page constants share the resourcesBaseUrl prefix, but some add one extra path segment before
     * the file name, so the base plus a file name alone would not reproduce them.
     */
    public static final String humiraIsiPage = "https://www.content-portal.example/HComplete/resources/Android/19.0/isi_humira_android.html";
    public static final String skyriziIsiPage = "https://www.content-portal.example/HComplete/resources/Android/19.0/isi_skyrizi_android.html";
    public static final String rinvoqIsiPage = "https://www.content-portal.example/HComplete/resources/Android/19.0/isi_rinvoq_android.html";
    public static final String humiraMobileTermsPage = "https://www.content-portal.example/HComplete/resources/Android/mobile_terms_humira_android.html";
    public static final String skyriziMobileTermsPage = "https://www.content-portal.example/HComplete/resources/Android/mobile_terms_skyrizi_android.html";
    public static final String rinvoqMobileTermsPage = "https://www.content-portal.example/HComplete/resources/Android/mobile_terms_rinvoq_android.html";
    public static final String humiraPrivacyPage = "https://www.content-portal.example/HComplete/resources/Android/privacy_humira_android.html";
    public static final String skyriziPrivacyPage = "https://www.content-portal.example/HComplete/resources/Android/privacy_skyrizi_android.html";
    public static final String rinvoqPrivacyPage = "https://www.content-portal.example/HComplete/resources/Android/privacy_rinvoq_android.html";
    public static final String humiraTouPage = "https://www.content-portal.example/HComplete/resources/Android/tou_humira_android.html";
    public static final String skyriziTouPage = "https://www.content-portal.example/HComplete/resources/Android/tou_skyrizi_android.html";
    public static final String rinvoqTouPage = "https://www.content-portal.example/HComplete/resources/Android/tou_rinvoq_android.html";
    public static final String humiraSavingsCardTermsPage = "https://www.content-portal.example/HComplete/resources/Android/19.0/savings_card_terms_humira_android.html";
    public static final String skyriziSavingsCardTermsPage = "https://www.content-portal.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_android.html";
    public static final String skyriziCdSavingsCardTermsPage = "https://www.content-portal.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_cd_android.html";
    public static final String rinvoqSavingsCardTermsPage = "https://www.content-portal.example/HComplete/resources/Android/19.0/savings_card_terms_rinvoq_android.html";
    /**
     * Stored exactly as written; this class neither decodes nor validates them, so their meaning
     * lies with the code that reads them.
     */
    public static final String encodedValueOne = "UDchYTMlMC5+T3peR3A";
    public static final String encodedValueTwo = "SFVNQVBJLVBBUFBfUFJPRA=";
    /**
     * Read once, when the class is initialised: a value for system property
     * patientapp.url.contentapi set after that point is ignored, and the built-in default applies
     * when the property is absent. Because the initialiser is a method call, this field is not a
     * compile-time constant, and readers fetch it at run time.
     */
    public static final String apiBaseUrl = System.getProperty("patientapp.url.contentapi", "https://api.data-portal.example/v1/");
    /**
     * Shared prefix of every video address in this class, ending in a slash so a bare file name
     * can be appended. For example, mediaBaseUrl + "AdultPen.mp4" yields the same string as
     * adultPenVideo.
     */
    public static final String mediaBaseUrl = "https://www.content-portal.example/HComplete/media/";
    public static final String encodedValueThree = "WWJPV1FUOTlpMDA5RTBma2xVbzBnWW9ZSWZ3M0hWWU8";
    /**
     * Prefix of every page address here, ending in a slash like mediaBaseUrl.
     */
    public static final String resourcesBaseUrl = "https://www.content-portal.example/HComplete/resources/Android/";
    public static final String encodedValueFour = "ZWZ5eDBBUVVta2pTTGpCUw=";
    public static final String adultSyringeVideo = "https://www.content-portal.example/HComplete/media/AdultSyringe.mp4";
    public static final String analyticsLaunchId = "LAUNCH_ENVIRONMENT_ID_PLACEHOLDER";
    public static final String adultPenVideo = "https://www.content-portal.example/HComplete/media/AdultPen.mp4";
    public static final String pediatricSyringeVideo = "https://www.content-portal.example/HComplete/media/PediatricSyringe.mp4";
    public static final String pediatricPenVideo = "https://www.content-portal.example/HComplete/media/PediatricPen.mp4";
    public static final String humOpenEnrollmentVideo = "https://www.content-portal.example/HComplete/media/HUM_Open_Enrollment.mp4";
    public static final String humRxMicroMomentsVideo = "https://www.content-portal.example/HComplete/media/HUM_Rx_Micro_Moments.mp4";
    public static final String humCostResolutionVideo = "https://www.content-portal.example/HComplete/media/HUM_Cost_Resolution.mp4";
    public static final String humCommercialInsuranceVideo = "https://www.content-portal.example/HComplete/media/HUM_Commercial_Insurance.mp4";
    public static final String humGovernmentInsuranceVideo = "https://www.content-portal.example/HComplete/media/HUM_Government_Insurance.mp4";
    public static final String humInsurance101Video = "https://www.content-portal.example/HComplete/media/HUM_Insurance101ManyQuestionsOneAnswer.mp4";
    public static final String skyriziAdultInjectionVideo = "https://www.content-portal.example/HComplete/media/SKYRIZI_Adult_Injection.mp4";
    public static final String mgPen150Video = "https://www.content-portal.example/HComplete/media/150mgPen.mp4";
    public static final String mgSyringe150Video = "https://www.content-portal.example/HComplete/media/150mgSyringe.mp4";
    /**
     * Same address as the constant three lines above, so both names resolve to one media file.
     * Only that earlier name is placed in any array below.
     */
    public static final String skyriziAdultInjectionAltVideo = "https://www.content-portal.example/HComplete/media/SKYRIZI_Adult_Injection.mp4";
    public static final String skyriziDiseaseEdVideo = "https://www.content-portal.example/HComplete/media/SKYRIZI_DiseaseEd.mp4";
    public static final String skyriziReadinessVideo = "https://www.content-portal.example/HComplete/media/SKYRIZI_Readiness.mp4";
    public static final String skyriziCdInfusionVideo = "https://www.content-portal.example/HComplete/media/SKYRIZI_CD_Infusion.mp4";
    public static final String skyriziCdObiVideo = "https://www.content-portal.example/HComplete/media/SKYRIZI_CD_OBI.mp4";
    public static final String skyriziWaysToSaveVideo = "https://www.content-portal.example/HComplete/media/Skyrizi_WaysToSave_V17.0.mp4";
    public static final String skyriziCostResolutionVideo = "https://www.content-portal.example/HComplete/media/Skyrizi_CostResolution_V17.0.mp4";
    public static final String skyriziCommercialVideo = "https://www.content-portal.example/HComplete/media/Skyrizi_Commercial_V17.0.mp4";
    public static final String skyriziGovernmentVideo = "https://www.content-portal.example/HComplete/media/Skyrizi_Government_V17.0.mp4";
    public static final String skyriziBenefitsCompleteVideo = "https://www.content-portal.example/HComplete/media/Skyrizi_BenefitsComplete_V17.0.mp4";
    public static final String rinCostResolutionVideo = "https://www.content-portal.example/HComplete/media/RIN_Cost_Resolution.mp4";

    /**
     * Fourteen entries, iterated in the order listed. The last two entries also close the next
     * array, in the same order, and the first of those two also ends the final array.
     */
    public static final String[] skyriziVideoUrls = {
            mgPen150Video,
            mgSyringe150Video,
            skyriziAdultInjectionVideo,
            skyriziReadinessVideo,
            skyriziDiseaseEdVideo,
            skyriziCdInfusionVideo,
            skyriziCdObiVideo,
            skyriziWaysToSaveVideo,
            skyriziCostResolutionVideo,
            skyriziCommercialVideo,
            skyriziGovernmentVideo,
            skyriziBenefitsCompleteVideo,
            globalIraMedicarePartDVideo,
            skyRinOpenEnrollmentVideo,
    };

    /**
     * Five entries: the first three appear only here, and the last two are shared as noted above.
     * The trailing comma is legal and adds no null element.
     */
    public static final String[] rinVideoUrls = {
            rinCostResolutionVideo,
            rinCommercialInsuranceVideo,
            rinGovernmentInsuranceVideo,
            globalIraMedicarePartDVideo,
            skyRinOpenEnrollmentVideo,
    };

    /**
     * Eight entries, the last being the address common to all three arrays. Of the four adult and
     * pediatric pen and syringe videos, adultPenVideo is the only one placed in any array.
     */
    public static final String[] humVideoUrls = {
            adultPenVideo,
            humOpenEnrollmentVideo,
            humRxMicroMomentsVideo,
            humCostResolutionVideo,
            humCommercialInsuranceVideo,
            humGovernmentInsuranceVideo,
            humInsurance101Video,
            globalIraMedicarePartDVideo
    };
}
