/*
 * Carries one assessment question, its list of child questions and an integer sort order between
 * Android components as a Parcelable, and sorts naturally by that order. Instances are only built
 * from a Parcel through CREATOR, so the private constructor must read the int, the single question
 * and the typed list in exactly the order writeToParcel writes them.
 */
package com.dorviza.patientapp.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class AssessmentParentQuestionData implements Parcelable, Comparable<AssessmentParentQuestionData> {
    private final int sortOrder;
    private final AssessmentQuestionData question;
    private final ArrayList<AssessmentQuestionData> questions;

    private int getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull AssessmentParentQuestionData questionData) {
        return this.sortOrder - questionData.getSortOrder();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sortOrder);
        dest.writeParcelable(this.question, 0);
        dest.writeTypedList(this.questions);
    }

    public static final Creator<AssessmentParentQuestionData> CREATOR = new Creator<AssessmentParentQuestionData>() {
        @Override
        public AssessmentParentQuestionData createFromParcel(Parcel in) {
            return new AssessmentParentQuestionData(in);
        }

        @Override
        public AssessmentParentQuestionData[] newArray(int size) {
            return new AssessmentParentQuestionData[size];
        }
    };

    private AssessmentParentQuestionData(Parcel in) {
        this.sortOrder = in.readInt();
        this.question = in.readParcelable(AssessmentQuestionData.class.getClassLoader());
        this.questions = in.createTypedArrayList(AssessmentQuestionData.CREATOR);
    }
}
