package com.belvarex.designsystem.icons

// Nested tintable icon objects, each giving its drawable resource, equality, hash code and name.
public class Tintable {
  /**
   * Each object is a singleton, so the reference check in equals always decides the result; the
   * type check only returns false for foreign types. Keep equals, hashCode and toString consistent
   * if one is edited, since the hash is a fixed literal and not derived from the name or resource.
   */
  public object TouchId : WWIcon.Tintable {
    /**
     * The getter reads the generated resource id on each access rather than storing it, so the
     * value always follows the current R class.
     */
    override val iconRes: Int
      get() = R.drawable.ic_tintable_touch_id

    /**
     * A second instance cannot exist for an object declaration, so the type check below can only
     * pass for this same instance; returning true after it matches the reference check above.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TouchId) return false
      return true
    }

    /**
     * Hash codes are fixed literals so an icon hashes the same across runs and processes; equal
     * objects always return the same value, which is all the equals contract needs here.
     */
    override fun hashCode(): Int = -2_055_018_396

    /**
     * toString returns the bare object name, which differs from the default Kotlin object string
     * that includes the package and an identity hash; code that logs or matches icon names may
     * rely on this short form.
     */
    override fun toString(): String = "TouchId"
  }

  public object Trending : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_trending

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trending) return false
      return true
    }

    override fun hashCode(): Int = -1_361_512_773

    override fun toString(): String = "Trending"
  }

  public object Trends : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_trends

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trends) return false
      return true
    }

    override fun hashCode(): Int = -895_270_516

    override fun toString(): String = "Trends"
  }

  /**
   * Filled variants such as TrendsFilled are distinct singletons from their outline forms;
   * switching between them means choosing a different object, not a flag.
   */
  public object TrendsFilled : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_trends_filled

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrendsFilled) return false
      return true
    }

    override fun hashCode(): Int = -456_883_698

    override fun toString(): String = "TrendsFilled"
  }

  public object Trophy : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_trophy

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trophy) return false
      return true
    }

    override fun hashCode(): Int = -894_970_554

    override fun toString(): String = "Trophy"
  }

  public object TruckDelivery : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_truck_delivery

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TruckDelivery) return false
      return true
    }

    override fun hashCode(): Int = -347_022_947

    override fun toString(): String = "TruckDelivery"
  }

  public object Turkey : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_turkey

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Turkey) return false
      return true
    }

    override fun hashCode(): Int = -892_115_516

    override fun toString(): String = "Turkey"
  }

  public object Twitter : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_twitter

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Twitter) return false
      return true
    }

    override fun hashCode(): Int = -1_836_548_579

    override fun toString(): String = "Twitter"
  }

  public object Unlock : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_unlock

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Unlock) return false
      return true
    }

    override fun hashCode(): Int = -870_125_990

    override fun toString(): String = "Unlock"
  }

  public object User : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      return true
    }

    override fun hashCode(): Int = -1_359_558_559

    override fun toString(): String = "User"
  }

  public object UserAdd : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user_add

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserAdd) return false
      return true
    }

    override fun hashCode(): Int = -1_067_364_224

    override fun toString(): String = "UserAdd"
  }

  public object UserGroup2 : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user_group_2

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserGroup2) return false
      return true
    }

    /**
     * UserGroup2 and UserGroup3 hash to adjacent values, -2_019_557_036 and -2_019_557_035; this
     * is harmless because equals, not the hash, decides identity in hashed collections.
     */
    override fun hashCode(): Int = -2_019_557_036

    override fun toString(): String = "UserGroup2"
  }

  public object UserGroup3 : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user_group_3

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserGroup3) return false
      return true
    }

    override fun hashCode(): Int = -2_019_557_035

    override fun toString(): String = "UserGroup3"
  }

  public object UserProfile : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_user_profile

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserProfile) return false
      return true
    }

    /**
     * This is one of the few positive literal hash codes; the sign carries no meaning, as any Int
     * is a valid hash.
     */
    override fun hashCode(): Int = 1_215_388_168

    override fun toString(): String = "UserProfile"
  }

  public object VegetablesBroccoli : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_vegetables_broccoli

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VegetablesBroccoli) return false
      return true
    }

    override fun hashCode(): Int = -572_797_003

    override fun toString(): String = "VegetablesBroccoli"
  }

  public object Video : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_video

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Video) return false
      return true
    }

    override fun hashCode(): Int = 803_981_989

    override fun toString(): String = "Video"
  }

  /**
   * The name WW is kept as it stands; its toString is the two letters "WW" and its resource is
   * ic_tintable_ww.
   */
  public object WW : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_ww

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WW) return false
      return true
    }

    override fun hashCode(): Int = -1_927_669_546

    override fun toString(): String = "WW"
  }

  public object Watch : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_watch

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Watch) return false
      return true
    }

    override fun hashCode(): Int = 804_682_489

    override fun toString(): String = "Watch"
  }

  /**
   * Watch and Water have hash codes 804_682_489 and 804_682_561, close but distinct; closeness has
   * no effect on equality.
   */
  public object Water : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_water

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Water) return false
      return true
    }

    override fun hashCode(): Int = 804_682_561

    override fun toString(): String = "Water"
  }

  public object WaterFilled : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_water_filled

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WaterFilled) return false
      return true
    }

    override fun hashCode(): Int = 1_775_296_515

    override fun toString(): String = "WaterFilled"
  }

  public object WatermelonSlice : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_watermelon_slice

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WatermelonSlice) return false
      return true
    }

    override fun hashCode(): Int = -369_421_152

    override fun toString(): String = "WatermelonSlice"
  }

  public object WeightScale : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_weight_scale

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WeightScale) return false
      return true
    }

    override fun hashCode(): Int = -401_698_724

    override fun toString(): String = "WeightScale"
  }

  public object WeightScaleKnife : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_weight_scale_knife

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WeightScaleKnife) return false
      return true
    }

    override fun hashCode(): Int = 1_272_824_745

    override fun toString(): String = "WeightScaleKnife"
  }

  public object WeightScaleLock : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_weight_scale_lock

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WeightScaleLock) return false
      return true
    }

    override fun hashCode(): Int = 595_278_759

    override fun toString(): String = "WeightScaleLock"
  }

  public object WineGlassBottle : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_wine_glass_bottle

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WineGlassBottle) return false
      return true
    }

    override fun hashCode(): Int = 2_068_599_363

    override fun toString(): String = "WineGlassBottle"
  }

  public object WrapBurrito : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_wrap_burrito

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WrapBurrito) return false
      return true
    }

    override fun hashCode(): Int = 2_111_062_257

    override fun toString(): String = "WrapBurrito"
  }

  /**
   * The name Wte is kept as it stands; its filled variant below is a separate object with its own
   * resource, hash and name, so the two never compare equal.
   */
  public object Wte : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_wte

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Wte) return false
      return true
    }

    override fun hashCode(): Int = 371_787_218

    override fun toString(): String = "Wte"
  }

  public object WteFilled : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_wte_filled

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WteFilled) return false
      return true
    }

    override fun hashCode(): Int = 1_960_540_628

    override fun toString(): String = "WteFilled"
  }

  public object Youtube : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_youtube

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Youtube) return false
      return true
    }

    override fun hashCode(): Int = -1_911_947_571

    override fun toString(): String = "Youtube"
  }

  public object ZeroPointFood : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_zero_point_food

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ZeroPointFood) return false
      return true
    }

    override fun hashCode(): Int = 2_051_250_288

    override fun toString(): String = "ZeroPointFood"
  }

  /**
   * ZoomIn and ZoomOut are separate objects with unrelated hash codes, so neither can stand in for
   * the other in a map or set.
   */
  public object ZoomIn : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_zoom_in

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ZoomIn) return false
      return true
    }

    override fun hashCode(): Int = -725_970_066

    override fun toString(): String = "ZoomIn"
  }

  public object ZoomOut : WWIcon.Tintable {
    override val iconRes: Int
      get() = R.drawable.ic_tintable_zoom_out

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ZoomOut) return false
      return true
    }

    override fun hashCode(): Int = -1_030_229_467

    override fun toString(): String = "ZoomOut"
  }
}
