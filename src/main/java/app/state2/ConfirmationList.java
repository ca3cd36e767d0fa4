package app.state2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ConfirmationList{
    public static final int $stable = 8;

    /**
     * The JSON key is the singular "confirmation". The field has no initializer, so it stays null
     * when the key is absent.
     */
    @SerializedName("confirmation")
    @m_2
    private List<Confirmation> confirmations;

    public @m_2 List<Confirmation> getConfirmations()  {
        return confirmations;
    }

    @l_2
    @Override
    public String toString() {
        return "UpadacConfirmationList:: [" +
                "confirmation =" + confirmations +
                "]";
    }
}
