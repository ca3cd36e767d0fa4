/*
 * Declares one operation that takes a device-token registration request and returns a Flow of
 * Resource-wrapped BrandApiResponse values carrying a String.
 */
package com.dorviza.kotlin.feature_push_notification.repository;

import api.model.BrandApiResponse;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.Flow;

import request.RegisterDeviceTokenRequest;

import app.util3.Resource;

public abstract interface PushNotificationRepository {
   @NonNull
   Flow<Resource<BrandApiResponse<String>>> fetchPushStatus(@NonNull RegisterDeviceTokenRequest registerRequest);
}
