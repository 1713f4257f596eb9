package com.belvarex.crm.chat.model;

import androidx.annotation.Nullable;

/**
 * The value class of {@link ChatBotMessage}, as AutoValue writes it: its properties, equality by value and its builder.
 */
final class AutoValue_ChatBotMessage extends ChatBotMessage {
  @Nullable
  private final Long id;

  @Nullable
  private final String message;

  private AutoValue_ChatBotMessage(@Nullable Long id, @Nullable String message) {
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
    return "ChatBotMessage{"
        + "id=" + id + ", "
        + "message=" + message        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatBotMessage) {
      ChatBotMessage that = (ChatBotMessage) o;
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

  static final class Builder extends ChatBotMessage.Builder {
    private Long id;
    private String message;
    Builder() {
    }
    @Override
    public ChatBotMessage.Builder setId(@Nullable Long id) {
      this.id = id;
      return this;
    }
    @Override
    public ChatBotMessage.Builder setMessage(@Nullable String message) {
      this.message = message;
      return this;
    }
    @Override
    public ChatBotMessage build() {
      return new AutoValue_ChatBotMessage(this.id, this.message);
    }
  }
}
