// Stand-in for DangBei's billing screen (com.dangbei.dangbeipaysdknew.DangBeiPayActivity).
// It reads the extras DBPayProvider sends and answers at once: back=3 when PID is empty, else unpaid (back=2),
// unless a test's own call has set Paid to true (back=1).
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DangBeiPayActivity extends Activity {
    public static boolean Paid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        String pid = it.getStringExtra("PID");
        Log.i("DangBeiPayActivity", "PID=" + pid + " Pname=" + it.getStringExtra("Pname") + " Pprice=" + it.getStringExtra("Pprice")
                + " Pdesc=" + it.getStringExtra("Pdesc") + " order=" + it.getStringExtra("order"));
        Intent data = new Intent();
        data.putExtra("back", pid == null || pid.isEmpty() ? 3 : (Paid ? 1 : 2));
        setResult(RESULT_OK, data);
        finish();
    }
}
