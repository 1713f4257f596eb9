package com.belvarex.crm.chat.model;

import androidx.annotation.Nullable;

/**
 * The value class of {@link ChatImage}, as AutoValue writes it: its properties, equality by value and its builder.
 */
final class AutoValue_ChatImage extends ChatImage {
  @Nullable
  private final Long id;

  @Nullable
  private final android.net.Uri image;

  private AutoValue_ChatImage(@Nullable Long id, @Nullable android.net.Uri image) {
    this.id = id;
    this.image = image;
  }

  @Nullable
  @Override
  public Long id() {
    return id;
  }

  @Nullable
  @Override
  public android.net.Uri image() {
    return image;
  }

  @Override
  public String toString() {
    return "ChatImage{"
        + "id=" + id + ", "
        + "image=" + image        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatImage) {
      ChatImage that = (ChatImage) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.image == null ? that.image() == null : this.image.equals(that.image()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (image == null) ? 0 : image.hashCode();
    return h$;
  }

  static final class Builder extends ChatImage.Builder {
    private Long id;
    private android.net.Uri image;
    Builder() {
    }
    @Override
    public ChatImage.Builder setId(@Nullable Long id) {
      this.id = id;
      return this;
    }
    @Override
    public ChatImage.Builder setImage(@Nullable android.net.Uri image) {
      this.image = image;
      return this;
    }
    @Override
    public ChatImage build() {
      return new AutoValue_ChatImage(this.id, this.image);
    }
  }
}
