package com.dorviza.kotlin.feature_push_notification.repository;

import api.model.BrandApiResponse;

import f9.l_2;

import kotlinx.coroutines.flow.i_2;

import request.RegisterDeviceTokenRequest;

import app.util3.Resource;

public abstract interface PushNotificationRepository {
   /**
    * Takes the device registration request and yields BrandApiResponse results wrapped in
    * Resource.
    */
   @l_2
   i_2<Resource<BrandApiResponse<String>>> fetchPushStatus(@l_2 RegisterDeviceTokenRequest registerRequest);
}
