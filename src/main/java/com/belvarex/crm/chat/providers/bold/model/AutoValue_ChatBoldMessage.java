/*
 * Immutable value holding a message id, text and person type, built only through the nested
 * Builder. The Builder rejects a null text or person type but lets the id stay null. equals,
 * hashCode and toString are all derived from the three properties, so two messages with equal
 * fields behave as the same key in hash maps and sets.
 */
package com.belvarex.crm.chat.providers.bold.model;

import com.boldchat.visitor.api.PersonType;

final class AutoValue_ChatBoldMessage extends ChatBoldMessage {

  private final Long id;

  private final String text;

  private final PersonType personType;

  private AutoValue_ChatBoldMessage(
      Long id,
      String text,
      PersonType personType) {
    this.id = id;
    this.text = text;
    this.personType = personType;
  }

  @Override
  public Long id() {
    return id;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public PersonType personType() {
    return personType;
  }

  @Override
  public String toString() {
    return "ChatBoldMessage{"
         + "id=" + id + ", "
         + "text=" + text + ", "
         + "personType=" + personType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatBoldMessage) {
      ChatBoldMessage that = (ChatBoldMessage) o;
      // id is the only property that may be null, so only it gets a null-aware comparison; the
      // Builder's checks keep text and personType non-null. The other object is read through its
      // accessors, so any ChatBoldMessage can compare equal, not just this class.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && (this.text.equals(that.text()))
           && (this.personType.equals(that.personType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each property with the multiplier 1000003 and XOR. h starts at 1 and becomes 1000003,
    // then XORs in the id hash (0 when id is null). The same multiply-and-XOR step then repeats
    // for text and for personType, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= this.personType.hashCode();
    return h;
  }

  static final class Builder extends ChatBoldMessage.Builder {
    private Long id;
    private String text;
    private PersonType personType;
    Builder() {
    }
    @Override
    public ChatBoldMessage.Builder setId(Long id) {
      this.id = id;
      return this;
    }
    @Override
    public ChatBoldMessage.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public ChatBoldMessage.Builder setPersonType(PersonType personType) {
      if (personType == null) {
        throw new NullPointerException("Null personType");
      }
      this.personType = personType;
      return this;
    }
    @Override
    public ChatBoldMessage build() {
      // Collects every missing required property before failing, so with neither text nor
      // personType set the message reads "Missing required properties: text personType".
      String missing = "";
      if (this.text == null) {
        missing += " text";
      }
      if (this.personType == null) {
        missing += " personType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ChatBoldMessage(
          this.id,
          this.text,
          this.personType);
    }
  }

}
