// Stand-in for es.dmoral.toasty.Toasty (GrenderG/Toasty, not served): only what the app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Coloured toasts, handed on to android.widget.Toast. */
public class Toasty {

    private static int successColor = Color.parseColor("#388E3C");

    /** A short toast with the text on the success colour. */
    public static Toast success(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setBackgroundColor(successColor);
        toast.setView(view);
        return toast;
    }

    public static class Config {

        private int successColor = Toasty.successColor;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setSuccessColor(int successColor) {
            this.successColor = successColor;
            return this;
        }

        /** Makes the settings the ones every later toast uses. */
        public void apply() {
            Toasty.successColor = successColor;
        }
    }
}
