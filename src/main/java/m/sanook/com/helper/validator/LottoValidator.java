package m.sanook.com.helper.validator;

/**
 * Ticket-number rule of the lotto search fields.
 */
public class LottoValidator {

    /**
     * A complete lottery number has exactly six digits.
     */
    public static boolean validate(String number) {
        // matches needs the whole string to fit, so "1234567" and " 123456" fail, and null gives
        // false.
        return number != null && number.matches("\\d{6}");
    }
}
