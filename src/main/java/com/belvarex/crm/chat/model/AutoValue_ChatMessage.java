package com.belvarex.crm.chat.model;

import androidx.annotation.Nullable;

/**
 * The value class of {@link ChatMessage}, as AutoValue writes it: its properties, equality by value and its builder.
 */
final class AutoValue_ChatMessage extends ChatMessage {
  @Nullable
  private final Long id;

  @Nullable
  private final String message;

  private AutoValue_ChatMessage(@Nullable Long id, @Nullable String message) {
    this.id = id;
    this.message = message;
  }

  @Nullable
  @Override
  public Long id() {
    return id;
  }

  @Nullable
  @Override
  public String message() {
    return message;
  }

  @Override
  public String toString() {
    return "ChatMessage{"
        + "id=" + id + ", "
        + "message=" + message        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatMessage) {
      ChatMessage that = (ChatMessage) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.message == null ? that.message() == null : this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    return h$;
  }

  static final class Builder extends ChatMessage.Builder {
    private Long id;
    private String message;
    Builder() {
    }
    @Override
    public ChatMessage.Builder setId(@Nullable Long id) {
      this.id = id;
      return this;
    }
    @Override
    public ChatMessage.Builder setMessage(@Nullable String message) {
      this.message = message;
      return this;
    }
    @Override
    public ChatMessage build() {
      return new AutoValue_ChatMessage(this.id, this.message);
    }
  }
}
