/*
 * Header of the lookup request, with four nullable string fields: the send date, the publisher
 * name, the publisher request id and the subscriber name. Each setter overwrites its field without
 * validation, and Gson maps the fields to the PascalCase keys in the annotations.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
	   parameters = 0
	)
public final class AccountLookupRequestHeader {
	public static final int STABLE = 8;
	/**
	 * The date is stored as free text in whatever form the caller passes, because nothing here
	 * parses or checks it.
	 */
	@com.google.gson.annotations.SerializedName("DateSent")
	@Nullable
	private String dateSent;
	@com.google.gson.annotations.SerializedName("PublisherName")
	@Nullable
	private String publisherName;
	@com.google.gson.annotations.SerializedName("PublisherRequestId")
	@Nullable
	private String publisherRequestId;
	@com.google.gson.annotations.SerializedName("SubscriberName")
	@Nullable
	private String subscriberName;

	public final void setDateSent(@Nullable String dateSent) {
		this.dateSent = dateSent;
	}

	public final void setPublisherName(@Nullable String publisherName) {
		this.publisherName = publisherName;
	}

	public final void setPublisherRequestId(@Nullable String publisherRequestId) {
		this.publisherRequestId = publisherRequestId;
	}

	public final void setSubscriberName(@Nullable String subscriberName) {
		this.subscriberName = subscriberName;
	}

	@Override
	@NonNull
	public String toString() {
		String publisherRequestId = this.publisherRequestId;
		String dateSent = this.dateSent;
		String publisherName = this.publisherName;
		String subscriberName = this.subscriberName;
		// The fields print in the order request id, date, publisher, subscriber; null values print
		// as null.
		return "AccountLookupRequestHeader{publisherRequestId = \'" + publisherRequestId + "\',dateSent = \'" + dateSent + "\',publisherName = \'" + publisherName + "\',subscriberName = \'" + subscriberName + "\'}";
	}
}
