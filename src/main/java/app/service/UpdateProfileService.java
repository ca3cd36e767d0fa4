/*
 * Sends a profile update to the brand API's UpdateProfile endpoint on a new thread.
 * updateProfileAsync starts a thread that runs updateProfile. updateProfile fills an
 * UpdateProfileRequest from its arguments and the current session, resets the stored live-chat
 * interaction markers, and hands a BrandRequest to a fresh BrandApiCall. The service passes itself
 * and createErrorListener() into the request, so results arrive through those listeners rather
 * than a return value.
 */
package app.service;

import android.content.Context;
import android.text.TextUtils;

import app.consumer.update.ConsumerDetails;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import request.UpdateProfileRequest;

public class UpdateProfileService extends BrandApiRequestHandler {
   private void updateProfile(String productId, boolean isMarketingOptIn, String therapyStartDate, boolean isExternalDrugSwitch) {
      // A null or empty productId sends nothing and also leaves the stored live-chat markers
      // untouched.
      if (productId != null && !productId.isEmpty()) {
         UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
         // Only send the product when it differs from the one in the current session
         if (!ViewState.getInstance().getAppSession().getPromoCode().equalsIgnoreCase(productId)) {
            updateProfileRequest.setProductChanged(true);
            updateProfileRequest.setProductId(productId);
         }

         ConsumerDetails consumerDetails = new ConsumerDetails();
         // An empty live-chat date is always sent, alongside the local reset below.
         consumerDetails.setLiveChatInteractedDate("");
         updateProfileRequest.setConsumerDetails(consumerDetails);
         // Both stored markers are reset as soon as the request is built, before it is sent, so
         // they stay cleared even if the request later fails.
         EncryptedPrefsManager.getInstance().putBoolean("LiveChatInteractedDateAPI", false);
         EncryptedPrefsManager.getInstance().putLong("LiveChatInteractedDate", 0L);
         // Only a true opt-in is written; false leaves the request's field as it was.
         if (isMarketingOptIn) {
            updateProfileRequest.setMarketingOptIn(true);
         }

         if (!TextUtils.isEmpty(therapyStartDate)) {
            updateProfileRequest.setTherapyStartDate(therapyStartDate);
         }

         // A true isExternalDrugSwitch sets the request's drug switch flag to false; otherwise the
         // flag is not set.
         if (isExternalDrugSwitch) {
            updateProfileRequest.setDrugSwitchFlag(false);
         }

         // Each call replaces the inherited brandApi field with a new instance, and the same
         // instance is passed into the request it sends.
         brandApi = new BrandApiCall();
         BrandRequest<UpdateProfileRequest, String> request2 = new BrandRequest(
            1,
            BrandApiUrls.getBaseUrl() + "api/V2/Registration/UpdateProfile",
            updateProfileRequest,
            UpdateProfileRequest.class,
            String.class,
            this,
            this.createErrorListener(),
            2,
            2,
            true,
            brandApi,
            this.context,
            this.showLoader
         );
         brandApi.sendRequest(request2, "api/V2/Registration/UpdateProfile", this.context);
      }
   }

   /**
    * Returns at once without waiting for the thread; each call starts its own unnamed thread.
    */
   public void updateProfileAsync(String productId, boolean isMarketingOptIn, String therapyStartDate, boolean isExternalDrugSwitch) {
      new Thread(() -> {
         this.updateProfile(productId, isMarketingOptIn, therapyStartDate, isExternalDrugSwitch);
      }).start();
   }

   /**
    * isBackgroundCall is stored as showLoader as-is and passed to every request this service
    * builds.
    */
   public UpdateProfileService(Context context, final boolean isBackgroundCall) {
      this.context = context;
      this.showLoader = isBackgroundCall;
   }
}
