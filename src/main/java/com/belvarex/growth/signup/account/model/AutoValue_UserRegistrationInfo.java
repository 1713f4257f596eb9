/*
 * Supplies the concrete UserRegistrationInfo and the Gson adapter that serialises it as the
 * registration request body. write emits eight members in a fixed order: username, password,
 * firstname, lastname, email, title, newsletterOption and postalCode, each named exactly like its
 * accessor. read accepts the members in any order. Seven members share one cached String adapter
 * and newsletterOption uses a cached Boolean adapter, both fetched lazily from the Gson passed to
 * the constructor.
 */
package com.belvarex.growth.signup.account.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserRegistrationInfo extends $AutoValue_UserRegistrationInfo {

    /**
     * The argument order must match the super call and the create factory in UserRegistrationInfo;
     * all eight parameters are reference types and may be null.
     */
    AutoValue_UserRegistrationInfo(
            final String username,
            final String password,
            final String firstname,
            final String lastname,
            final String email,
            final String title,
            final Boolean newsletterOption,
            final String postalCode) {
        super(username, password, firstname, lastname, email, title, newsletterOption, postalCode);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<UserRegistrationInfo> {
        /**
         * Source of the String and Boolean adapters, so nested values are handled according to
         * this Gson's configuration.
         */
        private final Gson gson;
        /**
         * These caches are filled lazily and shared by write and read and by every member of the
         * same type. They are volatile so other threads get the stored reference, and a concurrent
         * first use only repeats getAdapter.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<Boolean> booleanAdapter;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("null")
        @Override
        public void write(final JsonWriter out, final UserRegistrationInfo object) throws IOException {
            // A null object becomes a bare JSON null instead of an empty object.
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("username");
            // Each member follows the same pattern: emit the name, then either nullValue() for a
            // null accessor or the cached adapter's output. With serializeNulls off in the writer,
            // JsonWriter drops a name followed by nullValue(), so null members are left out of the
            // body rather than appearing as null.
            if (object.username() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.username());
            }
            out.name("password");
            // password goes through the same String adapter as the other members, so it appears as
            // an ordinary JSON string in the body.
            if (object.password() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.password());
            }
            out.name("firstname");
            if (object.firstname() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.firstname());
            }
            out.name("lastname");
            if (object.lastname() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.lastname());
            }
            out.name("email");
            if (object.email() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.email());
            }
            out.name("title");
            if (object.title() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.title());
            }
            // newsletterOption is a Boolean, not a primitive, so it has three states: true, false
            // or null. A null is written as null rather than false.
            out.name("newsletterOption");
            if (object.newsletterOption() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                if (booleanAdapter == null) {
                    this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
                }
                booleanAdapter.write(out, object.newsletterOption());
            }
            // postalCode closes the object. Adding a member means extending this sequence, the
            // read switch and the constructor argument list together.
            out.name("postalCode");
            if (object.postalCode() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, object.postalCode());
            }
            out.endObject();
        }

        @SuppressWarnings("null")
        @Override
        public UserRegistrationInfo read(final JsonReader in) throws IOException {
            // A top-level JSON null returns null instead of an instance.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // All locals start null, so a member missing from the JSON leaves the matching
            // accessor null; no member is required.
            String username = null;
            String password = null;
            String firstname = null;
            String lastname = null;
            String email = null;
            String title = null;
            Boolean newsletterOption = null;
            String postalCode = null;

            while (in.hasNext()) {
                final String _name = in.nextName();
                // A null member value is consumed and skipped, which gives the same result as
                // leaving the key out.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive. For example,
                // {"username":"ann","firstName":"Ann","email":null} yields username "ann" and
                // firstname null, because firstName falls to default. email is also null, and
                // every other member is null.
                switch (_name) {
                    case "username": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        username = stringAdapter.read(in);
                        break;
                    }
                    case "password": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        password = stringAdapter.read(in);
                        break;
                    }
                    case "firstname": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        firstname = stringAdapter.read(in);
                        break;
                    }
                    case "lastname": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        lastname = stringAdapter.read(in);
                        break;
                    }
                    case "email": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        email = stringAdapter.read(in);
                        break;
                    }
                    case "title": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        title = stringAdapter.read(in);
                        break;
                    }
                    // Reads through the Boolean adapter. Because nulls were skipped above,
                    // newsletterOption is true or false here, and it stays null only when the key
                    // is absent or null in the JSON.
                    case "newsletterOption": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
                        }
                        newsletterOption = booleanAdapter.read(in);
                        break;
                    }
                    case "postalCode": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        postalCode = stringAdapter.read(in);
                        break;
                    }
                    // Any other key, whatever its value type, is skipped so the loop stays aligned
                    // on the next name.
                    default: {
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            // Arguments are passed in constructor order; swapping two String locals here would
            // compile but silently move values between members.
            return new AutoValue_UserRegistrationInfo(username, password, firstname, lastname, email, title, newsletterOption, postalCode);
        }
    }
}
