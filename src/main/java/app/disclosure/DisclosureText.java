/*
 * Holds fixed display strings for notices about prescribing and safety information, a prompt to
 * change medication settings, and labels for symptoms and conditions. All of them are public
 * static constants that callers read directly, without going through the instance.
 */
package app.disclosure;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class DisclosureText {
    @NonNull
    public static final DisclosureText instance = new DisclosureText();
    public static final int stabilityVersion = 0;

    @NonNull
    public static final String fullPrescribingInfoLink= "Please see the Full Prescribing Information and Medication Guide for HUMIRA link, SKYRIZI link, and RINVOQ/RINVOQ LQ link";
    @NonNull
    public static final String safetyInfoNote= "Please see Uses and Important Safety Information, including BOXED WARNING for  HUMIRA link, Uses and Important Safety Information for SKYRIZI link, and Uses and Important Safety Information, including BOXED WARNING for RINVOQ/RINVOQ LQ link on the next screen.";
    @NonNull
    public static final String medicationSettingsLink= "If this time is more convenient, you may want to adjust your medication settings link";
    @NonNull
    public static final String jointPain= "joint pain";
    @NonNull
    public static final String jointStiffness= "joint stiffness";
    @NonNull
    public static final String plaqueLocations= "plaque locations";
    @NonNull
    public static final String ankylosingSpondylitis= "Ankylosing spondylitis";
    @NonNull
    public static final String psoriaticArthritis= "Psoriatic arthritis";

    /**
     * Private, so no other code can create a second object.
     */
    private DisclosureText() {}
}
