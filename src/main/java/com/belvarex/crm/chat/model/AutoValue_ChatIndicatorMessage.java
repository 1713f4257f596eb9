package com.belvarex.crm.chat.model;

import androidx.annotation.Nullable;

/**
 * The value class of {@link ChatIndicatorMessage}, as AutoValue writes it: its properties, equality by value and its builder.
 */
final class AutoValue_ChatIndicatorMessage extends ChatIndicatorMessage {
  @Nullable
  private final Long id;

  @Nullable
  private final String message;

  private AutoValue_ChatIndicatorMessage(@Nullable Long id, @Nullable String message) {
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
    return "ChatIndicatorMessage{"
        + "id=" + id + ", "
        + "message=" + message        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatIndicatorMessage) {
      ChatIndicatorMessage that = (ChatIndicatorMessage) o;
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

  static final class Builder extends ChatIndicatorMessage.Builder {
    private Long id;
    private String message;
    Builder() {
    }
    @Override
    public ChatIndicatorMessage build() {
      return new AutoValue_ChatIndicatorMessage(this.id, this.message);
    }
  }
}
