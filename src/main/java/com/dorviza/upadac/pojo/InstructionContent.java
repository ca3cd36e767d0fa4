/*
 * Gson-mapped container holding two lists parsed from JSON, walkthrough instruction steps and FAQ
 * entries, each exposed through a read-only getter.
 */
package com.dorviza.upadac.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.risa.pojo.WalkThroughItem;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Class for instruction and FAQ entries
 */
@StabilityInferred(parameters = 0)
public final class InstructionContent {
    @SerializedName("LQ_Instruction_upa")
    @Nullable
    private List<WalkThroughItem> upaInstructions;

    @SerializedName("LQ_Instruction_faqs")
    @Nullable
    private List<FaqItem> faqs;

    @Nullable
    public List<FaqItem> getFaqs() {
        return faqs;
    }

    @Nullable
    public List<WalkThroughItem> getUpaInstructions() {
        return upaInstructions;
    }

    @NotNull
    @Override
    public String toString() {
        // Only the instruction list appears in the text; the FAQ list is left out, and the label
        // reuses the JSON key rather than the class name.
        return "LQ_Instruction_upa" + "{" +
                "LQ_Instruction_upa=" + upaInstructions +
                '}';
    }
}
