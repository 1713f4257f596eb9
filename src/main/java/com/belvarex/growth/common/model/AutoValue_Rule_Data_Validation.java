/*
 * Parcelable form of the per-field validation rules, holding one ValidationRule for each of twenty
 * form fields. These run from the name and login fields through address, card, IBAN and BIC,
 * coupon, member, uuid and PIN entries. The constructor hands all twenty to the base class,
 * writeToParcel writes them as parcelables in declaration order, and createFromParcel reads them
 * back in that same order. Because every slot has the same type, the pairing between writer and
 * reader rests on position alone.
 */
package com.belvarex.growth.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Rule_Data_Validation extends $AutoValue_Rule_Data_Validation {

  /**
   * Parameter order is the contract shared by super, createFromParcel and writeToParcel. Adding a
   * field means inserting it at the same position in all three.
   */
  AutoValue_Rule_Data_Validation(
      Rule.Data.ValidationRule firstName,
      Rule.Data.ValidationRule lastName,
      Rule.Data.ValidationRule userName,
      Rule.Data.ValidationRule email,
      Rule.Data.ValidationRule password,
      Rule.Data.ValidationRule postalCode,
      Rule.Data.ValidationRule phoneNo,
      Rule.Data.ValidationRule addressLine1,
      Rule.Data.ValidationRule addressLine2,
      Rule.Data.ValidationRule city,
      Rule.Data.ValidationRule state,
      Rule.Data.ValidationRule ccNumber,
      Rule.Data.ValidationRule ccExpDate,
      Rule.Data.ValidationRule ccCvvNo,
      Rule.Data.ValidationRule ibanNumber,
      Rule.Data.ValidationRule bicNumber,
      Rule.Data.ValidationRule couponCode,
      Rule.Data.ValidationRule memberNo,
      Rule.Data.ValidationRule uuid,
      Rule.Data.ValidationRule pinNumber) {
    super(firstName, lastName, userName, email, password, postalCode, phoneNo, addressLine1, addressLine2, city, state, ccNumber, ccExpDate, ccCvvNo, ibanNumber, bicNumber, couponCode, memberNo, uuid, pinNumber);
  }

  /**
   * Android looks up this public static CREATOR field by name whenever a parcel holding this class
   * is read back through readParcelable.
   */
  public static final Parcelable.Creator<AutoValue_Rule_Data_Validation> CREATOR
      = new Parcelable.Creator<AutoValue_Rule_Data_Validation>() {
    @Override
    public AutoValue_Rule_Data_Validation createFromParcel(Parcel in) {
      // Each readParcelable uses the class loader of Rule.Data.Validation to find the stored class
      // and its CREATOR. A slot written as null comes back as null. Position decides the field:
      // the twelfth read becomes ccNumber because ccNumber is the twelfth write, so a mismatch
      // silently shifts every rule after it.
      return new AutoValue_Rule_Data_Validation(
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()),
        (Rule.Data.ValidationRule) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.Validation.class.getClassLoader()));
    }

    @Override
    public AutoValue_Rule_Data_Validation[] newArray(int size) {
      return new AutoValue_Rule_Data_Validation[size];
    }
  };

  /**
   * writeParcelable records each value's class name before its contents, which lets readParcelable
   * rebuild the value without knowing its concrete type. The flags are passed unchanged to every
   * nested write.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(firstName(), flags);
    dest.writeParcelable(lastName(), flags);
    dest.writeParcelable(userName(), flags);
    dest.writeParcelable(email(), flags);
    dest.writeParcelable(password(), flags);
    dest.writeParcelable(postalCode(), flags);
    dest.writeParcelable(phoneNo(), flags);
    dest.writeParcelable(addressLine1(), flags);
    dest.writeParcelable(addressLine2(), flags);
    dest.writeParcelable(city(), flags);
    dest.writeParcelable(state(), flags);
    dest.writeParcelable(ccNumber(), flags);
    dest.writeParcelable(ccExpDate(), flags);
    dest.writeParcelable(ccCvvNo(), flags);
    dest.writeParcelable(ibanNumber(), flags);
    dest.writeParcelable(bicNumber(), flags);
    dest.writeParcelable(couponCode(), flags);
    dest.writeParcelable(memberNo(), flags);
    dest.writeParcelable(uuid(), flags);
    // pinNumber is last on both sides. Any new field added at the end must be written after it and
    // read after the twentieth readParcelable.
    dest.writeParcelable(pinNumber(), flags);
  }

  /**
   * Returns 0 to declare that this object itself writes no special contents, such as file
   * descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
