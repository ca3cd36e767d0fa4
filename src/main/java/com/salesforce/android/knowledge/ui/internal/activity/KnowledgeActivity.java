/*
 * Hosts the knowledge screens in one activity whose layout is set in onCreate, and routes back
 * presses to a KnowledgeClient when one is set. The client is held only weakly, so the activity
 * does not keep it alive, and the reference is cleared in onDestroy.
 */
package com.salesforce.android.knowledge.ui.internal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;

import java.lang.ref.WeakReference;

/**
 * Activity for displaying knowledge within the SDK. It holds a weak reference to the
 * {@link KnowledgeClient}, which handles back navigation while present.
 */
public class KnowledgeActivity extends AppCompatActivity {

    private WeakReference<KnowledgeClient> clientRef = new WeakReference<>(null);

    public static void start(Context context) {
        Intent intent = new Intent(context, KnowledgeActivity.class);
        // The new activity appears without a window transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Nullable
    public KnowledgeClient getClient() {
        return clientRef.get();
    }

    public void setClient(@NonNull KnowledgeClient client) {
        clientRef = new WeakReference<>(client);
    }

    @Override
    public void onBackPressed() {
        // With no client set, or one already collected or cleared, the default back handling
        // applies.
        if (clientRef.get() != null) {
            clientRef.get().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, getClient returns null and back presses use the default handling for this
        // instance.
        clientRef.clear();
    }
}
