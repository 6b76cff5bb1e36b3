/*
 * Runs a four-digit PIN keypad whose flow depends on the from_where extra: modes 2 and 3 check the
 * stored PIN, mode 0 checks it and then takes and confirms a new one, and mode 1 takes and
 * confirms a new one without a check. Key presses go through click_num into add_numbers, which
 * fills the four dots and acts on the fourth digit according to count_page (0 verify, 1 new PIN, 2
 * confirm). The PIN lives in SqlDB settings 1 to 4, and setting 0 becomes "true" after mode 1 and
 * "false" after mode 3.
 */
package com.evnebex;

import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class PasswordActivity extends AppCompatActivity {
    /**
     * Each of pas1 to pas4 shows "*" once its digit is typed; index (0 to 3) counts the digits
     * typed on the current page.
     */
    public TextView pas1, pas2, pas3, pas4, title;
    /**
     * count_page is the page being typed: 0 checks the stored PIN, 1 takes a new PIN and 2
     * confirms it.
     */
    public int count_page = 0, index, from_where;
    /**
     * password_array1 collects digits typed on the check and confirm pages; password_array2 starts
     * as the stored PIN and is overwritten by the new PIN on page 1, so the confirm page compares
     * against the new digits (stored 0000, new 1234, confirm must be 1234).
     */
    private int[] password_array1 = new int[4], password_array2 = new int[4];
    private SqlDB sqldb;
    public ImageView back_pass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content-transitions feature has to be requested before any content is added, so this
        // runs ahead of super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the screen enters with a 500 ms explode animation.
            Explode explode = new Explode();
            explode.setDuration(500);
            getWindow().setEnterTransition(explode);
        }
        setContentView(R.layout.activity_password);
        pas1 = findViewById(R.id.pas1);
        pas2 = findViewById(R.id.pas2);
        pas3 = findViewById(R.id.pas3);
        pas4 = findViewById(R.id.pas4);
        title = findViewById(R.id.title);
        back_pass = findViewById(R.id.back_pass);
        sqldb = new SqlDB(PasswordActivity.this);
        // An absent extra yields 5, which loads the stored PIN and checks it like modes 2 and 3,
        // but no branch in add_numbers acts on a match for it.
        from_where = getIntent().getIntExtra("from_where", 5);
        if (from_where != 1) {
            // Each setting holds one digit as text; a missing row makes get_value_setting return
            // an empty string, which Integer.parseInt rejects with NumberFormatException.
            password_array2[0] = Integer.parseInt(sqldb.get_value_setting(1));
            password_array2[1] = Integer.parseInt(sqldb.get_value_setting(2));
            password_array2[2] = Integer.parseInt(sqldb.get_value_setting(3));
            password_array2[3] = Integer.parseInt(sqldb.get_value_setting(4));
        } else if (from_where == 1) {
            // Mode 1 skips the check page, so password_array2 stays at zeros until page 1 fills
            // it.
            count_page = 1;
        }
        // The back arrow stays hidden until a page exists to return to.
        back_pass.setVisibility(View.INVISIBLE);
        back_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 0 the arrow on the new-PIN page closes the screen; from the confirm page
                // the rest of this handler steps back to the new-PIN page with an empty entry.
                if (from_where == 0 && count_page == 1) {
                    finish();
                }
                count_page--;
                pas1.setText("");
                pas2.setText("");
                pas3.setText("");
                pas4.setText("");
                index = 0;
                // Page 1 is titled by mode: mode 1 uses Enter_your_password, mode 0 uses
                // Enter_new_password.
                if (from_where == 1) {
                    title.setText(getResources().getString(R.string.Enter_your_password));
                } else if (from_where == 0) {
                    title.setText(getResources().getString(R.string.Enter_new_password));
                }
                back_pass.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In mode 0 the new-PIN page closes the screen rather than returning to the check page.
        if (from_where == 0 && count_page == 1) {
            finish();
        }
        // From the confirm page, go back to the new-PIN page instead of the default back handling.
        if (count_page == 2) {
            count_page--;
            pas1.setText("");
            pas2.setText("");
            pas3.setText("");
            pas4.setText("");
            index = 0;
            if (from_where == 1) {
                title.setText(getResources().getString(R.string.Enter_your_password));
            } else if (from_where == 0) {
                title.setText(getResources().getString(R.string.Enter_new_password));
            }
            back_pass.setVisibility(View.INVISIBLE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stores one digit at position index for the current page; the fourth digit (index 3) does not
     * advance index but runs the page's action at once.
     */
    private void add_numbers(int num) {
        if (count_page == 0) {
            if (index == 0) {
                pas1.setText("*");
                password_array1[0] = num;
                index++;
            } else if (index == 1) {
                pas2.setText("*");
                password_array1[1] = num;
                index++;
            } else if (index == 2) {
                pas3.setText("*");
                password_array1[2] = num;
                index++;
            } else {
                pas4.setText("*");
                password_array1[3] = num;
                int flag = 1;
                // Stops at the first mismatch by setting i to 4: stored 1,2,3,4 against typed
                // 1,2,9,4 fails at i = 2 and flag becomes 0.
                for (int i = 0; i < 4; i++) {
                    if (password_array1[i] != password_array2[i]) {
                        i = 4;
                        flag = 0;
                    }
                }
                // A wrong PIN clears every dot and restarts the same page at the first digit.
                if (flag == 0) {
                    pas1.setText("");
                    pas2.setText("");
                    pas3.setText("");
                    pas4.setText("");
                    index = 0;
                    Snackbar.make(findViewById(R.id.re_pass), getResources().getString(R.string.Please_enter_correct_passwort), Snackbar.LENGTH_LONG).show();
                } else {
                    // Mode 2 closes after a correct PIN, mode 3 first writes setting 0 as "false",
                    // and mode 0 moves to page 1 with the back arrow shown.
                    if (from_where == 2) {
                        finish();
                    } else if (from_where == 3) {
                        sqldb.update_setting(0, "false");
                        finish();
                    } else if (from_where == 0) {
                        count_page = 1;
                        index = 0;
                        pas1.setText("");
                        pas2.setText("");
                        pas3.setText("");
                        pas4.setText("");
                        index = 0;
                        title.setText(getResources().getString(R.string.Enter_new_password));
                        back_pass.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (count_page == 1) {
            // Page 1 writes straight into password_array2, replacing the loaded PIN; nothing is
            // saved until the confirm page matches.
            if (index == 0) {
                pas1.setText("*");
                password_array2[0] = num;
                index++;
            } else if (index == 1) {
                pas2.setText("*");
                password_array2[1] = num;
                index++;
            } else if (index == 2) {
                pas3.setText("*");
                password_array2[2] = num;
                index++;
            } else {
                pas4.setText("*");
                password_array2[3] = num;
                // After the fourth new digit the dots reset and page 2 asks for the same PIN
                // again.
                count_page = 2;
                pas1.setText("");
                pas2.setText("");
                pas3.setText("");
                pas4.setText("");
                index = 0;
                title.setText(getResources().getString(R.string.Enter_Confirm_password));
                back_pass.setVisibility(View.VISIBLE);
            }
        } else {
            if (index == 0) {
                pas1.setText("*");
                password_array1[0] = num;
                index++;
            } else if (index == 1) {
                pas2.setText("*");
                password_array1[1] = num;
                index++;
            } else if (index == 2) {
                pas3.setText("*");
                password_array1[2] = num;
                index++;
            } else {
                pas4.setText("*");
                password_array1[3] = num;
                // Compares the confirmation with the new PIN from page 1, using the same
                // early-exit loop.
                int flag = 1;
                for (int i = 0; i < 4; i++) {
                    if (password_array1[i] != password_array2[i]) {
                        i = 4;
                        flag = 0;
                    }
                }
                if (flag == 0) {
                    pas1.setText("");
                    pas2.setText("");
                    pas3.setText("");
                    pas4.setText("");
                    index = 0;
                    Snackbar.make(findViewById(R.id.re_pass), getResources().getString(R.string.Please_enter_correct_passwort), Snackbar.LENGTH_LONG).show();
                } else {
                    // Only a matching confirmation reaches the database: both modes save the
                    // digits as text in settings 1 to 4, and mode 1 also sets setting 0 to "true".
                    if (from_where == 1) {
                        sqldb.update_setting(1, String.valueOf(password_array1[0]));
                        sqldb.update_setting(2, String.valueOf(password_array1[1]));
                        sqldb.update_setting(3, String.valueOf(password_array1[2]));
                        sqldb.update_setting(4, String.valueOf(password_array1[3]));
                        sqldb.update_setting(0, "true");
                        finish();
                    } else if (from_where == 0) {
                        sqldb.update_setting(1, String.valueOf(password_array1[0]));
                        sqldb.update_setting(2, String.valueOf(password_array1[1]));
                        sqldb.update_setting(3, String.valueOf(password_array1[2]));
                        sqldb.update_setting(4, String.valueOf(password_array1[3]));
                        finish();
                    }
                }

            }
        }
    }

    /**
     * Maps each keypad view id to its digit; numd and numc change only the dots and index, since
     * later digits overwrite the array slots anyway.
     */
    public void click_num(View view) {
        switch (view.getId()) {
            case R.id.num1:
                add_numbers(1);
                break;
            case R.id.num2:
                add_numbers(2);
                break;
            case R.id.num3:
                add_numbers(3);
                break;
            case R.id.num4:
                add_numbers(4);
                break;
            case R.id.num5:
                add_numbers(5);
                break;
            case R.id.num6:
                add_numbers(6);
                break;
            case R.id.num7:
                add_numbers(7);
                break;
            case R.id.num8:
                add_numbers(8);
                break;
            case R.id.num9:
                add_numbers(9);
                break;
            case R.id.num0:
                add_numbers(0);
                break;
            case R.id.numd:
                // Delete does nothing on an empty entry; otherwise it clears the last starred dot,
                // so with two digits typed pas2 is cleared and index becomes 1.
                if (index >= 1) {
                    if (index == 1) {
                        pas1.setText("");
                    } else if (index == 2) {
                        pas2.setText("");
                    } else if (index == 3) {
                        pas3.setText("");
                    }
                    index--;
                }
                break;
            case R.id.numc:
                index = 0;
                pas1.setText("");
                pas2.setText("");
                pas3.setText("");
                pas4.setText("");
                break;
        }
    }

}
