/*
 * Sends a request and returns an Async that completes with a response of the given type.
 */
package com.salesforce.android.service.common.liveagentclient.integrity;

import com.salesforce.android.service.common.liveagentclient.request.LiveAgentRequest;
import com.salesforce.android.service.common.utilities.control.Async;

public interface RequestSender {
    <T> Async<T> send(LiveAgentRequest request, Class<T> responseType);
}
