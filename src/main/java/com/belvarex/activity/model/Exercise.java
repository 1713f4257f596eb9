/*
 * Holds one logged activity record as nullable strings, Numbers and Booleans, and lets Android
 * pass it between components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them. Strings use the string calls, while Number and Boolean
 * values use the serializable calls, so nulls and concrete number classes survive the trip.
 * Builder fills only some fields and skips null ones. Equality compares every field through the
 * getters, while the hash leaves out the calculation date.
 */
package com.belvarex.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvarex.activity.utils.ActivityUtils;
import com.belvarex.foundation.util.ObjectsCompat;

import java.util.Date;

public class Exercise implements Parcelable {

    /**
     * Android's Parcel machinery looks up this static CREATOR to rebuild Exercise instances.
     * newArray only allocates, so every slot starts out null.
     */
    public static final Parcelable.Creator<Exercise> CREATOR = new Parcelable.Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel source) {
            return new Exercise(source);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };

    /**
     * Every field is a reference type, so each can be null to mean absent; a primitive would turn
     * a missing value into 0 or false.
     */
    private String sourceName;
    private String ppvCalcDate;
    private String ppvCalcType;
    private String code;
    private String memberId;
    private String type;
    private Number duration;
    private Number steps;
    private String intensity;
    private String _id;
    private String lastUpdated;
    private String startDate;
    private Number fitPoints;
    private Number activityPoints;
    private String coreId;
    private String completedAtStr;
    private String tzOffset;
    private Number calories;
    private Number currentWeightInKG;
    private Boolean isAmbulatory;
    private Boolean isFavorite;

    public Exercise() {
    }

    /**
     * A Parcel carries no field names, so this read order must match writeToParcel one for one. If
     * one side gains, loses or reorders a field, every later read lands on the wrong value, and
     * the casts below can then fail with ClassCastException.
     */
    protected Exercise(Parcel in) {
        sourceName = in.readString();
        ppvCalcDate = in.readString();
        ppvCalcType = in.readString();
        code = in.readString();
        memberId = in.readString();
        type = in.readString();
        // Number goes through the serializable path because Parcel has no writer for the abstract
        // Number type. Java serialization brings back the concrete class, such as Integer or
        // Double, and also carries null.
        duration = (Number) in.readSerializable();
        steps = (Number) in.readSerializable();
        intensity = in.readString();
        _id = in.readString();
        lastUpdated = in.readString();
        startDate = in.readString();
        fitPoints = (Number) in.readSerializable();
        activityPoints = (Number) in.readSerializable();
        coreId = in.readString();
        completedAtStr = in.readString();
        tzOffset = in.readString();
        calories = (Number) in.readSerializable();
        currentWeightInKG = (Number) in.readSerializable();
        // The Booleans are read the same way as the Numbers, so a null flag stays null instead of
        // becoming false.
        isAmbulatory = (Boolean) in.readSerializable();
        isFavorite = (Boolean) in.readSerializable();
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getPpvCalcDate() {
        return ppvCalcDate;
    }

    public String getPpvCalcType() {
        return ppvCalcType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Returns the stored type passed through ActivityUtils.capitalize, so setType followed by
     * getType may not give back the raw string. equals and hashCode see this capitalized form.
     */
    public String getType() {
        return ActivityUtils.capitalize(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public Number getDuration() {
        return duration;
    }

    public void setDuration(Number duration) {
        this.duration = duration;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public Number getFitPoints() {
        return fitPoints;
    }

    public void setFitPoints(Number fitPoints) {
        this.fitPoints = fitPoints;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Number getActivityPoints() {
        return activityPoints;
    }

    public Number getSteps() {
        return steps;
    }

    public void setSteps(Number steps) {
        this.steps = steps;
    }

    public String getCoreId() {
        return coreId;
    }

    public void setCoreId(String coreId) {
        this.coreId = coreId;
    }

    public String getCompletedAtStr() {
        return completedAtStr;
    }

    // Prefers the completion date, then the calculation date, then the current time.
    public String getDisplayDate() {
        // The last fallback is built anew with Date.toString on each call, so two calls on a
        // record that has neither date can return different strings.
        return completedAtStr != null ? completedAtStr : ppvCalcDate != null ? ppvCalcDate : new Date().toString();
    }

    public String getTzOffset() {
        return tzOffset;
    }

    public Number getCalories() {
        return calories;
    }

    public Number getCurrentWeightInKG() {
        return currentWeightInKG;
    }

    public Boolean getIsAmbulatory() {
        return isAmbulatory;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout the Parcel constructor reads back; any field added
        // here must be read at the same position there.
        dest.writeString(sourceName);
        dest.writeString(ppvCalcDate);
        dest.writeString(ppvCalcType);
        dest.writeString(code);
        dest.writeString(memberId);
        dest.writeString(type);
        dest.writeSerializable(duration);
        dest.writeSerializable(steps);
        dest.writeString(intensity);
        dest.writeString(_id);
        dest.writeString(lastUpdated);
        dest.writeString(startDate);
        dest.writeSerializable(fitPoints);
        dest.writeSerializable(activityPoints);
        dest.writeString(coreId);
        dest.writeString(completedAtStr);
        dest.writeString(tzOffset);
        dest.writeSerializable(calories);
        dest.writeSerializable(currentWeightInKG);
        dest.writeSerializable(isAmbulatory);
        dest.writeSerializable(isFavorite);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check also rejects subclasses, so a subclass instance never equals a plain
        // Exercise even when every field matches. This keeps equals symmetric.
        if (!(o instanceof Exercise) || !getClass().equals(o.getClass())) {
            return false;
        }
        Exercise that = (Exercise) o;
        // ObjectsCompat.equals treats two nulls as equal. Type is compared after capitalization,
        // so two raw types that capitalize to the same text count as equal.
        return ObjectsCompat.equals(getSourceName(), that.getSourceName())
                && ObjectsCompat.equals(getPpvCalcDate(), that.getPpvCalcDate())
                && ObjectsCompat.equals(getPpvCalcType(), that.getPpvCalcType())
                && ObjectsCompat.equals(getCode(), that.getCode())
                && ObjectsCompat.equals(getMemberId(), that.getMemberId())
                && ObjectsCompat.equals(getCoreId(), that.getCoreId())
                && ObjectsCompat.equals(getType(), that.getType())
                && ObjectsCompat.equals(getDuration(), that.getDuration())
                && ObjectsCompat.equals(getIntensity(), that.getIntensity())
                && ObjectsCompat.equals(get_id(), that.get_id())
                && ObjectsCompat.equals(getLastUpdated(), that.getLastUpdated())
                && ObjectsCompat.equals(getStartDate(), that.getStartDate())
                && ObjectsCompat.equals(getFitPoints(), that.getFitPoints())
                && ObjectsCompat.equals(getActivityPoints(), that.getActivityPoints())
                && ObjectsCompat.equals(getSteps(), that.getSteps())
                && ObjectsCompat.equals(getCompletedAtStr(), that.getCompletedAtStr())
                && ObjectsCompat.equals(getTzOffset(), that.getTzOffset())
                && ObjectsCompat.equals(getCalories(), that.getCalories())
                && ObjectsCompat.equals(getCurrentWeightInKG(), that.getCurrentWeightInKG())
                && ObjectsCompat.equals(getIsAmbulatory(), that.getIsAmbulatory())
                && ObjectsCompat.equals(getIsFavorite(), that.getIsFavorite());
    }

    @Override
    public int hashCode() {
        // Hashes the same getters as equals except the calculation date. Leaving a field out still
        // gives equal objects equal hashes, but any field hashed here must also be compared in
        // equals.
        return ObjectsCompat.hash(getSourceName(), getPpvCalcType(), getCode(), getMemberId(), getCoreId(), getType(),
                getDuration(), getIntensity(), get_id(), getLastUpdated(), getStartDate(), getFitPoints(),
                getActivityPoints(), getSteps(), getCompletedAtStr(), getTzOffset(), getCalories(),
                getCurrentWeightInKG(), getIsAmbulatory(), getIsFavorite());
    }

    /**
     * Collects some of an Exercise's values through chained with-methods, each returning this
     * builder. Anything not supplied stays null in the built object.
     */
    public static class Builder {
        private String name;
        private String id;

        private String startDate;
        private Number steps;
        private String type;
        private String code;
        private Number duration;
        private String intensity;
        private String coreId;
        private Boolean isFavorite;

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder withSteps(Number steps) {
            this.steps = steps;
            return this;
        }

        public Builder withDuration(Number duration) {
            this.duration = duration;
            return this;
        }

        public Builder withIntensity(String intensity) {
            this.intensity = intensity;
            return this;
        }

        /**
         * Starts from an all-null Exercise and copies each builder value only when it is non-null.
         * Fields the builder does not carry, such as points, calories, weight and the calculation
         * type and date, stay null.
         */
        public Exercise build() {
            Exercise exercise = new Exercise();
            if (id != null) {
                exercise.set_id(id);
            }
            if (coreId != null) {
                exercise.setCoreId(coreId);
            }
            if (name != null) {
                exercise.setSourceName(name);
            }
            if (code != null) {
                exercise.setCode(code);
            }
            if (type != null) {
                exercise.setType(type);
            }
            if (startDate != null) {
                exercise.setStartDate(startDate);
            }
            if (steps != null) {
                exercise.setSteps(steps);
            }
            if (duration != null) {
                exercise.setDuration(duration);
            }
            if (intensity != null) {
                exercise.setIntensity(intensity);
            }
            if (isFavorite != null) {
                exercise.setIsFavorite(isFavorite);
            }
            return exercise;
        }
    }
}
