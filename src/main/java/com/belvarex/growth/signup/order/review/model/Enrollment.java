/*
 * Models an enrollment response: a wrapper whose single data field holds nested immutable types
 * for result codes, a status string and a receipt, each with a factory for its own Gson adapter.
 * The receipt links to a ReceiptStatus, which carries amounts, payment and address details plus
 * InvoiceLines, and to TaxLines, which pair four tax amounts with flags saying which of them to
 * show. DeclineCodes gives three named declines their numeric codes.
 */
package com.belvarex.growth.signup.order.review.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.belvarex.growth.signup.common.ApiResultWrapper;

import java.util.List;

public class Enrollment extends ApiResultWrapper {

    /**
     * This class has no setter or constructor for this field, so it stays null unless something
     * such as reflective deserialization fills it.
     */
    private Enrollment.Data data;

    public Enrollment.Data data() {
        return data;
    }

    @AutoValue
    public static abstract class Data {

        public abstract List<ResCodes> resCodes();

        public abstract String enrollmentStatus();

        public abstract Receipt receipt();

        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_Enrollment_Data.GsonTypeAdapter(gson);
        }

        @AutoValue
        public static abstract class Receipt {

            public abstract String memberNumber();

            /**
             * The receipt's details live in a separate nested ReceiptStatus object rather than
             * directly on the receipt.
             */
            public abstract Enrollment.Data.ReceiptStatus receiptStatusResource();

            public abstract String twikeyUrl();

            public abstract String twikeySignature();

            public abstract Enrollment.Data.TaxLines taxLines();

            public static TypeAdapter<Receipt> typeAdapter(Gson gson) {
                return new AutoValue_Enrollment_Data_Receipt.GsonTypeAdapter(gson);
            }
        }

        @AutoValue
        public static abstract class TaxLines {

            /**
             * The values and the display flags sit side by side, so a view reads an amount from
             * one and whether to show it from the other.
             */
            public abstract TaxLinesValues taxLinesValues();

            public abstract DisplayTaxLines uiDisplayTaxLines();

            public static TypeAdapter<TaxLines> typeAdapter(Gson gson) {
                return new AutoValue_Enrollment_Data_TaxLines.GsonTypeAdapter(gson);
            }
        }

        @AutoValue
        public static abstract class TaxLinesValues {
            /**
             * The four tax amounts are primitive floats, so each always has a value and none can
             * be null, unlike the amounts in InvoiceLines.
             */
            public abstract float pst();

            public abstract float qst();

            public abstract float hst();

            public abstract float gst();

            public static TypeAdapter<TaxLinesValues> typeAdapter(Gson gson) {
                return new AutoValue_Enrollment_Data_TaxLinesValues.GsonTypeAdapter(gson);
            }
        }

        @AutoValue
        public static abstract class DisplayTaxLines {

            /**
             * The JSON keys spell the tax abbreviation in capitals, for example displayPST, while
             * the accessors use camel case; renaming an accessor does not change its key.
             */
            @SerializedName("displayPST")
            public abstract boolean displayPst();

            @SerializedName("displayQST")
            public abstract boolean displayQst();

            @SerializedName("displayHST")
            public abstract boolean displayHst();

            @SerializedName("displayGST")
            public abstract boolean displayGst();

            public abstract boolean displayTax();

            public static TypeAdapter<DisplayTaxLines> typeAdapter(Gson gson) {
                return new AutoValue_Enrollment_Data_DisplayTaxLines.GsonTypeAdapter(gson);
            }
        }

        @AutoValue
        public static abstract class ResCodes {
            public abstract String description();

            public abstract String code();

            public static TypeAdapter<ResCodes> typeAdapter(Gson gson) {
                return new AutoValue_Enrollment_Data_ResCodes.GsonTypeAdapter(gson);
            }
        }

        /**
         * Apart from its primitives, every property is a non-nullable reference, so every string,
         * address and invoice object must be non-null when a ReceiptStatus is constructed.
         */
        @AutoValue
        public static abstract class ReceiptStatus {
            public abstract boolean isEmbeddedTax();

            public abstract float tax();

            public abstract float subtotal();

            public abstract float price();

            public abstract float totalChargedToday();

            public abstract String product();

            public abstract String subscription();

            public abstract String monthlyPassTempCard();

            public abstract String sepaObject();

            public abstract String accountCharged();

            public abstract String referenceNumber();

            public abstract String paymentMethod();

            public abstract String renewalDate();

            public abstract String validEndDate();

            public abstract String validStartDate();

            public abstract boolean isTokenizedCC();

            public abstract String payPalID();

            public abstract String username();

            public abstract Address shippingAddress();

            public abstract Address billingAddress();

            public abstract String signUpUniqueId();

            public abstract InvoiceLines invoiceLines();

            public static TypeAdapter<ReceiptStatus> typeAdapter(Gson gson) {
                return new AutoValue_Enrollment_Data_ReceiptStatus.GsonTypeAdapter(gson);
            }
        }

        /**
         * Every amount is a nullable boxed Float, unlike the primitive floats elsewhere, so an
         * absent fee can be told apart from a fee of zero.
         */
        @AutoValue
        public static abstract class InvoiceLines {

            @Nullable
            public abstract Float monthlyFeeSubtotalAmount();

            @Nullable
            public abstract Float monthlyFees();

            @Nullable
            public abstract Float addOnFee();

            @Nullable
            public abstract Float registrationFeeTaxes();

            @Nullable
            public abstract Float monthlyFeeSubtotalWithDiscount();

            @Nullable
            public abstract Float monthlyFeeTax();

            @Nullable
            public abstract Float addOnTax();

            public static TypeAdapter<InvoiceLines> typeAdapter(Gson gson) {
                return new AutoValue_Enrollment_Data_InvoiceLines.GsonTypeAdapter(gson);
            }
        }
    }

    /**
     * Each constant carries a fixed numeric code that getCode returns; nothing here maps a code
     * back to its constant, so a lookup has to scan values().
     */
    public enum DeclineCodes {
        WRONG_ACCOUNT_NUMBER(627),
        CREDIT_CARD_UNAUTHORIZED(688),
        CYBERSOURCE_DECLINED(777);

        private final int code;

        DeclineCodes(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
