package com.belvarex.tutorial.model

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import com.belvarex.foundation_util.isSubclassOf

/**
 * TutorialScreen is used to identify a particular structure of [ComponentActivity] and [Fragment]
 * instances to the Tutorial system.
 */
class TutorialScreen<TActivity : ComponentActivity, TFragment : Fragment>(
  val activity: TActivity,
  val fragment: TFragment? = null
) {

  /**
   * TutorialScreen.Spec is the key used by the Tutorial system to identify a particular screen
   * configuration. [activityClass] is the hosting [ComponentActivity] class; [fragmentClass], when
   * set, identifies the [Fragment] class which must also be present.
   */
  class Spec<TActivity : ComponentActivity, TFragment : Fragment>(
    private val activityClass: Class<TActivity>,
    private val fragmentClass: Class<TFragment>? = null
  ) {
    /** Returns true if the structure of [screen] matches this [Spec]. */
    public infix fun matches(screen: TutorialScreen<*, *>): Boolean =
      matches(screen.spec)

    /** Returns true if the [spec] and this [Spec] are of the same structure. */
    public infix fun matches(spec: Spec<*, *>): Boolean =
      matches(spec.activityClass, spec.fragmentClass)

    /** Returns true if the classes provided match the structure of this [Spec]. */
    public fun matches(activityClass: Class<*>, fragmentClass: Class<*>?): Boolean =
      activityClass.isSubclassOf(this.activityClass) && fragmentClass.isSubclassOf(this.fragmentClass)

    /**
     * Equality compares the exact activity and fragment classes, not subclass relationships, so
     * two specs that match each other can still be unequal map keys.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Spec<*, *>) return false
      if (activityClass != other.activityClass) return false
      if (fragmentClass != other.fragmentClass) return false
      return true
    }

    /**
     * Kept consistent with equals: a null fragment class contributes zero, so a spec without a
     * fragment hashes by its activity class alone.
     */
    override fun hashCode(): Int {
      var result = activityClass.hashCode()
      result = 31 * result + (fragmentClass?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Spec(activityClass=$activityClass, fragmentClass=$fragmentClass)"
    }
  }

  /** TutorialScreen.Spec which reflects the structure of this [TutorialScreen]. */
  val spec: Spec<TActivity, TFragment> =
      Spec(activity.javaClass, fragment?.javaClass)

  /**
   * Screens are equal only when they hold the same activity and fragment instances as judged by
   * their own equals, so two live copies of one layout differ even though their specs are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TutorialScreen<*, *>) return false
    if (activity != other.activity) return false
    if (fragment != other.fragment) return false
    return true
  }

  /**
   * A missing fragment adds zero, matching equals where two null fragments compare equal.
   */
  override fun hashCode(): Int {
    var result = activity.hashCode()
    result = 31 * result + (fragment?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TutorialScreen(activity=$activity, fragment=$fragment)"
  }
}
