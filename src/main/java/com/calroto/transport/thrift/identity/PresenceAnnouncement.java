/*
 * Holds a presence announcement made of a nested PresenceBatchWrapper and two receiver
 * identifiers, and converts it to and from a serialized form. Reading and writing go through a(h)
 * and b(h), which pick a scheme factory from SCHEMES using the class returned by the argument's
 * B(). The standard scheme writes tagged fields, while the tuple scheme writes the three values
 * back to back in a fixed order. A field counts as set exactly when it is non-null, and validate()
 * demands all three before every standard write and after every standard read. Java serialization
 * is routed through the same b and a paths.
 */
package com.calroto.transport.thrift.identity;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.h;
import lsdkb.lsdka.lsdka.lsdkb.i;
import lsdkb.lsdka.lsdka.lsdkb.k;
import lsdkb.lsdka.lsdka.lsdkb.m;
import lsdkb.lsdka.lsdka.lsdkb.n;

public class PresenceAnnouncement implements Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
  /**
   * Struct descriptor that opens every standard-scheme write.
   */
  private static final m STRUCT_DESC = new m("PresenceAnnouncement");

  /**
   * Each descriptor carries the field name, a type code and the field id; the ids must match the
   * _Fields constants and the case labels in StandardScheme.read, and the type codes must match
   * the checks made there.
   */
  private static final lsdkb.lsdka.lsdka.lsdkb.d PRESENCE_FIELD_DESC = new lsdkb.lsdka.lsdka.lsdkb.d("presence", (byte)12, (short)1);
  private static final lsdkb.lsdka.lsdka.lsdkb.d RECEIVER_USER_ID_FIELD_DESC = new lsdkb.lsdka.lsdka.lsdkb.d("receiver_user_id", (byte)11, (short)2);
  private static final lsdkb.lsdka.lsdka.lsdkb.d RECEIVER_PROVIDER_USER_ID_FIELD_DESC = new lsdkb.lsdka.lsdka.lsdkb.d("receiver_provider_user_id", (byte)11, (short)3);

  // Serialization scheme factories, keyed by scheme type
  private static final Map<Class<? extends lsdkb.lsdka.lsdka.lsdkc.a>, lsdkb.lsdka.lsdka.lsdkc.b> SCHEMES = new HashMap<Class<? extends lsdkb.lsdka.lsdka.lsdkc.a>, lsdkb.lsdka.lsdka.lsdkc.b>();

  /**
   * Public and directly assignable; null is the only marker of an unset field, and no separate
   * flag is kept.
   */
  public PresenceBatchWrapper presence;
  public ByteBuffer receiver_user_id;
  public String receiver_provider_user_id;

  /**
   * The set of fields this struct contains, along with convenience methods for finding them.
   */
  public enum _Fields {
    PRESENCE((short)1, "presence"),
    RECEIVER_USER_ID((short)2, "receiver_user_id"),
    RECEIVER_PROVIDER_USER_ID((short)3, "receiver_provider_user_id");

    /**
     * Filled once in the static block from every constant, so findByName needs the exact wire
     * name, such as "receiver_user_id", and returns null for anything else.
     */
    private static final Map<String, _Fields> BY_NAME = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 3 fall to default; for example findByThriftId(4) returns null, which
      // findByThriftIdOrThrow turns into IllegalArgumentException.
      switch(fieldId) {
        case 1: // PRESENCE
          return PRESENCE;
        case 2: // RECEIVER_USER_ID
          return RECEIVER_USER_ID;
        case 3: // RECEIVER_PROVIDER_USER_ID
          return RECEIVER_PROVIDER_USER_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return BY_NAME.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Per-field metadata keyed by _Fields; it is built in the static block below and exposed
   * read-only.
   */
  public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
  static {
    // SCHEMES is filled here; if an argument's B() returns a class other than these two keys,
    // SCHEMES.get yields null and a(h) or b(h) fail with NullPointerException.
    SCHEMES.put(lsdkb.lsdka.lsdka.lsdkc.c.class, new StandardSchemeFactory());
    SCHEMES.put(lsdkb.lsdka.lsdka.lsdkc.d.class, new TupleSchemeFactory());
    Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
    tmpMap.put(_Fields.PRESENCE, new lsdkb.lsdka.lsdka.lsdka.b("presence", (byte)1, 
        new g((byte)12, PresenceBatchWrapper.class)));
    // The second argument "UUID" is passed along only for this field; the other string field gets
    // the one-argument form.
    tmpMap.put(_Fields.RECEIVER_USER_ID, new lsdkb.lsdka.lsdka.lsdka.b("receiver_user_id", (byte)1, 
        new lsdkb.lsdka.lsdka.lsdka.c((byte)11, "UUID")));
    tmpMap.put(_Fields.RECEIVER_PROVIDER_USER_ID, new lsdkb.lsdka.lsdka.lsdka.b("receiver_provider_user_id", (byte)1, 
        new lsdkb.lsdka.lsdka.lsdka.c((byte)11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // The finished map is handed to lsdkb.lsdka.lsdka.lsdka.b.a together with this class.
    lsdkb.lsdka.lsdka.lsdka.b.a(PresenceAnnouncement.class, metaDataMap);
  }

  /** Returns true if field presence is set (has been assigned a value) and false otherwise */
  public boolean isSetPresence() {
    return this.presence != null;
  }

  /**
   * Passing true leaves the field unchanged; only false has an effect, clearing the value to null.
   * The same holds for the other two IsSet setters.
   */
  public void setPresenceIsSet(boolean value) {
    if (!value) {
      this.presence = null;
    }
  }

  /** Returns true if field receiver_user_id is set (has been assigned a value) and false otherwise */
  public boolean isSetReceiverUserId() {
    return this.receiver_user_id != null;
  }

  public void setReceiverUserIdIsSet(boolean value) {
    if (!value) {
      this.receiver_user_id = null;
    }
  }

  /** Returns true if field receiver_provider_user_id is set (has been assigned a value) and false otherwise */
  public boolean isSetReceiverProviderUserId() {
    return this.receiver_provider_user_id != null;
  }

  public void setReceiverProviderUserIdIsSet(boolean value) {
    if (!value) {
      this.receiver_provider_user_id = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PresenceAnnouncement)
      return this.isEqualTo((PresenceAnnouncement)that);
    return false;
  }

  public boolean isEqualTo(PresenceAnnouncement that) {
    if (that == null)
      return false;

    boolean this_present_presence = true && this.isSetPresence();
    boolean that_present_presence = true && that.isSetPresence();
    // A field takes part only if at least one side has it; if exactly one side is set the objects
    // differ, and if neither is set the field is ignored. For example, two instances with presence
    // null on both sides and equal ids are equal.
    if (this_present_presence || that_present_presence) {
      if (!(this_present_presence && that_present_presence))
        return false;
      // Nested values are compared with PresenceBatchWrapper.isEqualTo, not with equals.
      if (!this.presence.isEqualTo(that.presence))
        return false;
    }

    boolean this_present_receiver_user_id = true && this.isSetReceiverUserId();
    boolean that_present_receiver_user_id = true && that.isSetReceiverUserId();
    if (this_present_receiver_user_id || that_present_receiver_user_id) {
      if (!(this_present_receiver_user_id && that_present_receiver_user_id))
        return false;
      // ByteBuffer.equals compares the remaining bytes from each buffer's position, so a buffer
      // whose position has been advanced can compare unequal to one holding the same full content.
      if (!this.receiver_user_id.equals(that.receiver_user_id))
        return false;
    }

    boolean this_present_receiver_provider_user_id = true && this.isSetReceiverProviderUserId();
    boolean that_present_receiver_provider_user_id = true && that.isSetReceiverProviderUserId();
    if (this_present_receiver_provider_user_id || that_present_receiver_provider_user_id) {
      if (!(this_present_receiver_provider_user_id && that_present_receiver_provider_user_id))
        return false;
      if (!this.receiver_provider_user_id.equals(that.receiver_provider_user_id))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to the same value, which stays consistent with equals but places all
    // instances in one hash bucket.
    return 0;
  }

  @Override
  public int compareTo(Object otherObject) {
    // The raw Comparable entry casts its argument, so comparing with any other type throws
    // ClassCastException, and a null argument makes the typed overload throw NullPointerException.
    return compareTo((PresenceAnnouncement)otherObject);
  }

  public int compareTo(PresenceAnnouncement other) {
    // Classes differ only when a subclass is involved; ordering then follows the class names as
    // strings.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts first; for example,
    // this.presence null against a set other.presence gives -1. Fields are checked in id order,
    // and the first non-zero result decides.
    lastComparison = Boolean.valueOf(isSetPresence()).compareTo(other.isSetPresence());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPresence()) {
      lastComparison = lsdkb.lsdka.lsdka.d.a(this.presence, other.presence);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiverUserId()).compareTo(other.isSetReceiverUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiverUserId()) {
      lastComparison = lsdkb.lsdka.lsdka.d.a(this.receiver_user_id, other.receiver_user_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiverProviderUserId()).compareTo(other.isSetReceiverProviderUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiverProviderUserId()) {
      lastComparison = lsdkb.lsdka.lsdka.d.a(this.receiver_provider_user_id, other.receiver_provider_user_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void a(h iprot) throws lsdkb.lsdka.lsdka.g {
    // Fills this instance from the argument by handing it to the read side, b, of the selected
    // scheme.
    SCHEMES.get(iprot.B()).b().b(iprot, this);
  }

  @Override
  public void b(h oprot) throws lsdkb.lsdka.lsdka.g {
    // Sends this instance to the write side, a, of the selected scheme.
    SCHEMES.get(oprot.B()).b().a(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PresenceAnnouncement(");

    sb.append("presence:");
    if (this.presence == null) {
      sb.append("null");
    } else {
      sb.append(this.presence);
    }
    sb.append(", ");
    sb.append("receiver_user_id:");
    if (this.receiver_user_id == null) {
      sb.append("null");
    } else {
      sb.append(this.receiver_user_id);
    }
    sb.append(", ");
    sb.append("receiver_provider_user_id:");
    if (this.receiver_provider_user_id == null) {
      sb.append("null");
    } else {
      sb.append(this.receiver_provider_user_id);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks run in field order, so only the first missing field is reported; the message embeds
   * toString(), which shows the other fields, including nulls.
   */
  public void validate() throws lsdkb.lsdka.lsdka.g {
    if (presence == null) {
      throw new i("Required field 'presence' was not present! Struct: " + toString());
    }
    if (receiver_user_id == null) {
      throw new i("Required field 'receiver_user_id' was not present! Struct: " + toString());
    }
    if (receiver_provider_user_id == null) {
      throw new i("Required field 'receiver_provider_user_id' was not present! Struct: " + toString());
    }
    // After the checks above presence is non-null here, so the nested struct is always validated
    // too.
    if (presence != null) {
      presence.validate();
    }
  }

  /**
   * Java serialization hook: the object stream is wrapped and passed to b, and any exception of
   * type lsdkb.lsdka.lsdka.g is rethrown as IOException with the original as cause.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      b(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a(out)));
    } catch (lsdkb.lsdka.lsdka.g te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirror of writeObject, filling the fields through a, so a deserialized instance has passed the
   * same validation as a scheme read.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      a(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a(in)));
    } catch (lsdkb.lsdka.lsdka.g te) {
      throw new java.io.IOException(te);
    }
  }

  private static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.lsdkc.b {
    public StandardScheme getScheme() {
      return new StandardScheme();
    }

    @Override
    public lsdkb.lsdka.lsdka.lsdkc.a b() {
      return getScheme();
    }
  }

  private static class StandardScheme extends lsdkb.lsdka.lsdka.lsdkc.c {

    @Override
    public void a(h oprot, lsdkb.lsdka.lsdka.c struct) throws lsdkb.lsdka.lsdka.g {
      write(oprot, (PresenceAnnouncement) struct);
    }

    @Override
    public void b(h iprot, lsdkb.lsdka.lsdka.c struct) throws lsdkb.lsdka.lsdka.g {
      read(iprot, (PresenceAnnouncement) struct);
    }

    /**
     * Calls g() before the loop and h() after it to bracket the struct, and j() after each field;
     * these must stay paired with the write side's calls.
     */
    public void read(h iprot, PresenceAnnouncement struct) throws lsdkb.lsdka.lsdka.g {
      lsdkb.lsdka.lsdka.lsdkb.d schemeField;
      iprot.g();
      while (true)
      {
        schemeField = iprot.i();
        // field type 0 marks the end of the struct
        if (schemeField.b == 0) { 
          break;
        }
        // The switch is on the field id, c, while b holds the type code; a known id whose type
        // code differs from its descriptor's is passed to k.a and the field stays as it was.
        switch (schemeField.c) {
          case 1: // PRESENCE
            if (schemeField.b == 12) {
              struct.presence = new PresenceBatchWrapper();
              // The nested struct is read in place through its own a(h) entry point.
              struct.presence.a(iprot);
              struct.setPresenceIsSet(true);
            } else { 
              k.a(iprot, schemeField.b);
            }
            break;
          case 2: // RECEIVER_USER_ID
            if (schemeField.b == 11) {
              struct.receiver_user_id = iprot.x();
              struct.setReceiverUserIdIsSet(true);
            } else { 
              k.a(iprot, schemeField.b);
            }
            break;
          case 3: // RECEIVER_PROVIDER_USER_ID
            if (schemeField.b == 11) {
              struct.receiver_provider_user_id = iprot.w();
              struct.setReceiverProviderUserIdIsSet(true);
            } else { 
              k.a(iprot, schemeField.b);
            }
            break;
          default:
            // Ids this class does not define go to k.a like type mismatches, and the loop moves on
            // to the next field.
            k.a(iprot, schemeField.b);
        }
        iprot.j();
      }
      iprot.h();
      // Validation runs only after the whole struct has been consumed, so a stream lacking any of
      // the three fields throws i here.
      struct.validate();
    }

    public void write(h oprot, PresenceAnnouncement struct) throws lsdkb.lsdka.lsdka.g {
      // Validating first means an incomplete instance throws before anything is written, so the
      // null checks below always pass.
      struct.validate();

      oprot.a(STRUCT_DESC);
      if (struct.presence != null) {
        oprot.a(PRESENCE_FIELD_DESC);
        struct.presence.b(oprot);
        oprot.b();
      }
      if (struct.receiver_user_id != null) {
        oprot.a(RECEIVER_USER_ID_FIELD_DESC);
        oprot.a(struct.receiver_user_id);
        oprot.b();
      }
      if (struct.receiver_provider_user_id != null) {
        oprot.a(RECEIVER_PROVIDER_USER_ID_FIELD_DESC);
        oprot.a(struct.receiver_provider_user_id);
        oprot.b();
      }
      oprot.c();
      oprot.a();
    }

  }

  private static class TupleSchemeFactory implements lsdkb.lsdka.lsdka.lsdkc.b {
    public TupleScheme getScheme() {
      return new TupleScheme();
    }

    @Override
    public lsdkb.lsdka.lsdka.lsdkc.a b() {
      return getScheme();
    }
  }

  /**
   * Writes the three values with no field headers or type codes, so the reader must consume them
   * in exactly the order written.
   */
  private static class TupleScheme extends lsdkb.lsdka.lsdka.lsdkc.d<PresenceAnnouncement> {

    @Override
    public void a(h prot, PresenceAnnouncement struct) throws lsdkb.lsdka.lsdka.g {
      // The cast means this scheme works only with an argument of type n; any other throws
      // ClassCastException.
      n oprot = (n) prot;
      // Unlike the standard scheme, no validate() call comes first, so the write order here must
      // stay in step with the read order in b below.
      struct.presence.b(oprot);
      oprot.a(struct.receiver_user_id);
      oprot.a(struct.receiver_provider_user_id);
    }

    @Override
    public void b(h prot, PresenceAnnouncement struct) throws lsdkb.lsdka.lsdka.g {
      n iprot = (n) prot;
      // Reads in the same fixed order as a writes and marks each field set; no validation runs
      // afterwards.
      struct.presence = new PresenceBatchWrapper();
      struct.presence.a(iprot);
      struct.setPresenceIsSet(true);
      struct.receiver_user_id = iprot.x();
      struct.setReceiverUserIdIsSet(true);
      struct.receiver_provider_user_id = iprot.w();
      struct.setReceiverProviderUserIdIsSet(true);
    }
  }

}
