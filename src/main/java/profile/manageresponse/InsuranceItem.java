/*
 * Gson model for one insurance entry, holding three text values read from the RxBIN, RxGroup and
 * RxPCN keys. Key matching is case-sensitive, so a payload that spells a key differently leaves
 * that field null.
 */
package profile.manageresponse;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class InsuranceItem{

	@SerializedName("RxBIN")
	@Nullable
	private String rxBin;

	@SerializedName("RxGroup")
	@Nullable
	private String rxGroup;

	@SerializedName("RxPCN")
	@Nullable
	private String rxPcn;


	@Nullable
	public String getRxBin(){
		return rxBin;
	}

	@Nullable
	public String getRxGroup(){
		return rxGroup;
	}

	@Nullable
	public String getRxPcn(){
		return rxPcn;
	}

	@NonNull
	@Override
 	public String toString(){
		return 
			"InsuranceItem{" + 
			"rxBin = '" + rxBin + '\'' + 
			",rxGroup = '" + rxGroup + '\'' + 
			",rxPCN = '" + rxPcn + '\'' + 
			"}";
		}
}
