// Stand-in for Stripe Android's Card: Stripe is a billing service, so its stand-in answers unpaid; the card checks are real.
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;
    private String name;
    private String addressZip;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    /** Luhn check, and the length of the brand: 15 for American Express, 14 for Diners Club, else 16. */
    public boolean validateNumber() {
        if (number == null) {
            return false;
        }
        String raw = number.trim().replaceAll("\\s+|-", "");
        if (!raw.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        for (int i = raw.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = raw.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        if (sum % 10 != 0) {
            return false;
        }
        if (raw.startsWith("34") || raw.startsWith("37")) {
            return raw.length() == 15;
        }
        if (raw.matches("3(0[0-59]|[689]).*")) {
            return raw.length() == 14;
        }
        return raw.length() == 16;
    }

    /** Month 1-12 and not before the current month; a two-digit year is taken in this century. */
    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12 || expYear < 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = expYear < 100 ? now.get(Calendar.YEAR) / 100 * 100 + expYear : expYear;
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && expMonth >= now.get(Calendar.MONTH) + 1);
    }

    public boolean validateCVC() {
        return cvc != null && cvc.trim().matches("\\d{3,4}");
    }
}
