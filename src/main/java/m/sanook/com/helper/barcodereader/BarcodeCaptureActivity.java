package m.sanook.com.helper.barcodereader;

import android.os.Bundle;
import android.view.View;

import m.sanook.com.activity.BaseActivity;
import m.sanook.com.databinding.BarcodeCaptureBinding;

/**
 * QR code scanner screen opened from the home app bar: a camera preview under a toolbar. No
 * camera source exists here, so nothing is detected and the screen returns no scan result; the
 * back icon closes it.
 */
public class BarcodeCaptureActivity extends BaseActivity {
    private BarcodeCaptureBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BarcodeCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleTextView.setText("สแกน QR Code");
        binding.titleTextView.setVisibility(View.VISIBLE);
        binding.titleImageView.setVisibility(View.GONE);
        binding.rightButton.setVisibility(View.GONE);
        binding.leftImageView.setOnClickListener(v -> finish());
    }
}
