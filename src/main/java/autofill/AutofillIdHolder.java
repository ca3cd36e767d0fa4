/*
 * Holds an AutofillId in a field typed as Object, so the field's declared type does not name
 * AutofillId, which exists only from API O. Creation and retrieval are limited to API O, and
 * getAutofillId casts the value back.
 */
package autofill;

import android.os.Build;
import android.view.autofill.AutofillId;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class AutofillIdHolder {
    private final Object autofillId;

    @RequiresApi(Build.VERSION_CODES.O)
    private AutofillIdHolder(@NonNull AutofillId id) {
        this.autofillId = id;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static @NonNull
    AutofillIdHolder of(@NonNull AutofillId autofillId) {
        return new AutofillIdHolder(autofillId);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public @NonNull
    AutofillId getAutofillId() {
        return (AutofillId) autofillId;
    }
}
