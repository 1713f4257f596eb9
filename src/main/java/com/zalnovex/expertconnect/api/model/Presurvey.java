/*
 * Holds a form made of a title, name, header, sub-header, footer and a list of question items.
 * Gson fills the fields, and PresurveyItemsTypeAdapter decodes the question list. Because the
 * class is Parcelable it can travel inside an Action's parcel. Equality and the hash cover all six
 * fields.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.zalnovex.expertconnect.api.PresurveyItemsTypeAdapter;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.List;

public class Presurvey implements Parcelable {

    private String formTitle;
    private String formName;
    private String formHeader;
    private String formSubHeader;
    /**
     * Questions are decoded by this adapter rather than by Gson's default reflection, so the
     * accepted JSON shape of the list is defined there.
     */
    @JsonAdapter(PresurveyItemsTypeAdapter.class)
    private List<FormItem> questions;
    private String formFooter;

    public String getFormTitle() {
        return formTitle;
    }

    public String getFormName() {
        return formName;
    }

    public String getFormHeader() {
        return formHeader;
    }

    public String getFormSubHeader() {
        return formSubHeader;
    }

    public List<FormItem> getQuestions() {
        // The stored list is handed out through Objects.makeImmutable rather than directly, so
        // callers are not meant to change it.
        return Objects.makeImmutable(questions);
    }

    public String getFormFooter() {
        return formFooter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Presurvey presurvey = (Presurvey) o;
        return Objects.equals(formTitle, presurvey.formTitle) &&
                Objects.equals(formName, presurvey.formName) &&
                Objects.equals(formHeader, presurvey.formHeader) &&
                Objects.equals(formSubHeader, presurvey.formSubHeader) &&
                Objects.equals(questions, presurvey.questions) &&
                Objects.equals(formFooter, presurvey.formFooter);
    }

    @Override
    public int hashCode() {
        return Objects.hash(formTitle, formName, formHeader, formSubHeader, questions, formFooter);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("formTitle", formTitle)
                .field("formName", formName)
                .field("formHeader", formHeader)
                .field("formSubHeader", formSubHeader)
                .field("questions", questions)
                .field("formFooter", formFooter)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because a Parcel carries
        // no field names. A new field has to be added at the same position in both places.
        dest.writeString(formTitle);
        dest.writeString(formName);
        dest.writeString(formHeader);
        dest.writeString(formSubHeader);
        // writeList stores each item together with its type, so every FormItem must be something a
        // Parcel can write, such as a Parcelable.
        dest.writeList(questions);
        dest.writeString(formFooter);
    }

    private Presurvey(Parcel in) {
        formTitle = in.readString();
        formName = in.readString();
        formHeader = in.readString();
        formSubHeader = in.readString();
        // The FormItem class loader is needed so that the parceled items can be recreated as their
        // own classes.
        questions = in.readArrayList(FormItem.class.getClassLoader());
        formFooter = in.readString();
    }

    public static final Parcelable.Creator<Presurvey> CREATOR = new Parcelable.Creator<Presurvey>() {
        public Presurvey createFromParcel(Parcel in) {
            return new Presurvey(in);
        }

        public Presurvey[] newArray(int size) {
            return new Presurvey[size];
        }
    };
}
