/*
 * Observable holder of the text and flag shown in a care status view, for Android data binding.
 * Each setter stores its value first. Setters for the four @Bindable strings then raise that
 * property's own id and always id 49, so views bound to either one refresh. setEnabled raises only
 * 49. setNote and setMemo raise nothing, so bound layouts do not see those changes until some
 * other notification fires.
 */
package app.care;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import androidx.annotation.Nullable;

// The numbers passed to notifyPropertyChanged are generated binding property ids.
@StabilityInferred(
        parameters = 0
)
public final class CareStatusModel extends BaseObservable {
    public static final int STABILITY_BITS = 8;
    @Nullable
    private String pharmacyName;
    @Nullable
    private String doctorName;
    @Nullable
    private String title;
    @Nullable
    private String subtitle;
    @Nullable
    private String note;
    @Nullable
    private String memo;
    @Nullable
    private Boolean enabled;

    @Bindable
    @Nullable
    public final String getPharmacyName() {
        return this.pharmacyName;
    }

    @Bindable
    @Nullable
    public final String getDoctorName() {
        return this.doctorName;
    }

    @Nullable
    public final Boolean getEnabled() {
        return this.enabled;
    }

    @Bindable
    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Bindable
    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final String getNote() {
        return this.note;
    }

    @Nullable
    public final String getMemo() {
        return this.memo;
    }

    public final void setPharmacyName(@Nullable String string) {
        this.pharmacyName = string;
        // Both notifications run after the assignment, so a listener that reads getPharmacyName
        // during the callback already sees the new value.
        this.notifyPropertyChanged(19);
        this.notifyPropertyChanged(49);
    }

    public final void setDoctorName(@Nullable String string) {
        this.doctorName = string;
        this.notifyPropertyChanged(30);
        this.notifyPropertyChanged(49);
    }

    public final void setEnabled(@Nullable Boolean bl) {
        this.enabled = bl;
        this.notifyPropertyChanged(49);
    }

    public final void setTitle(@Nullable String string) {
        this.title = string;
        this.notifyPropertyChanged(17);
        this.notifyPropertyChanged(49);
    }

    public final void setSubtitle(@Nullable String string) {
        this.subtitle = string;
        this.notifyPropertyChanged(41);
        this.notifyPropertyChanged(49);
    }

    /**
     * Stores the value without notifying, so a caller that needs the view to update must trigger a
     * notification itself, for instance through another setter.
     */
    public final void setNote(@Nullable String string) {
        this.note = string;
    }

    public final void setMemo(@Nullable String string) {
        this.memo = string;
    }
}
