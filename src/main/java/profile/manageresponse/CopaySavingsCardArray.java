/*
 * Gson model for the wrapper object whose "CopaySavingsCard" key holds the list of copay cards.
 * The getter returns that list, or null when the key is absent.
 */
package profile.manageresponse;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class CopaySavingsCardArray{

	@SerializedName("CopaySavingsCard")
	@Nullable
	private List<CopaySavingsCardItem> copaySavingsCards;

	@Nullable
	public List<CopaySavingsCardItem> getCopaySavingsCards(){
		return copaySavingsCards;
	}

	@NonNull
	@Override
 	public String toString(){
		return 
			"ArrayOfCopaySavingsCard{" + 
			"copaySavingsCard = '" + copaySavingsCards + '\'' + 
			"}";
		}
}
