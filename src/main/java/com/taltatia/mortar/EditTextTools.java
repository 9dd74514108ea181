/*
 * Shows a one-line input dialog for a player name and checks the entry before handing it to a
 * callback. The confirm handler trims the text, requires 3 to 6 characters, and rejects any name
 * that contains an entry from a raw word list, which getString reads line by line. A rejected
 * entry gets a toast, and the dialog stays on screen because Dialog's private showing flag is
 * cleared through reflection before dismiss() is called. Only an accepted name reaches the
 * callback.
 */
package com.taltatia.mortar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

public class EditTextTools {

    /**
     * Reads the whole stream as UTF-8 and rebuilds it with a newline after every line. Line
     * endings therefore become \n, and the result ends with one whenever there is any line: a\r\nb
     * gives a\nb\n. A read error is printed, and the text read up to that point is returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Rejects a name that contains any non-empty line of the raw filter resource, compared
     * case-insensitively. The resource is opened, read and closed again on every call.
     */
    private static boolean isInputLegal(Activity context, String name) {
        InputStream is = context.getResources().openRawResource(
                R.raw.filter);
        String result = getString(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // readLine has already stripped carriage returns, and split drops trailing empty strings;
        // blank lines in between are skipped below. For example, a list line Ab rejects the name
        // xaBy.
        String[] keys = result.split("\n");
        for (String s : keys) {
            if (s == null || s.length() == 0) {
                continue;
            }
            if (name.toLowerCase().contains(s.toLowerCase())) {
                return false;
            }
        }

        return true;
    }

    public interface OnCallBack {
        void onFinished(String txt);
    }



    /**
     * Returns at once. The dialog is built and shown on the UI thread through runOnUiThread, so
     * the callback runs later on that thread, after the user confirms a valid name. A null
     * activity only logs and returns, with no dialog.
     */
    public static void showEditTextView(final Activity context,
                                        final String extraInfo, final OnCallBack callback) {
        if (context == null) {
            Log.d("com.robin", "kimlee context == null");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText input = new EditText(context);
                input.setSingleLine();
                input.setHint("请输入" + extraInfo);
                Log.d("com.robin", "kimlee context=" + context);

                AlertDialog.Builder builder = new AlertDialog.Builder(context) {
                };
                builder.setTitle("请输入用户名，跻身全球排行榜");

                // The only button the builder adds, and setCancelable(false) stops the back key
                // from closing the dialog.
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if (callback == null) {

                                } else {
                                    // Checks run in order on the trimmed text: empty, longer than
                                    // 6, shorter than 3, then the word list. So "  ab " fails as
                                    // too short and abcdefg fails as too long; only a name of 3 to
                                    // 6 characters can pass.
                                    String name = input.getText().toString();
                                    try {
                                        if (name == null || name.trim().length() <= 0) {
                                            // The field is declared in Dialog, the superclass of
                                            // the AlertDialog passed in here. With the field
                                            // false, dismiss() sees the dialog as not showing and
                                            // leaves it open for another try.
                                            Field field = dialog
                                                    .getClass()
                                                    .getSuperclass()
                                                    .getDeclaredField(
                                                            "mShowing"
                                                    );
                                            field.setAccessible(true);
                                            // 将mShowing变量设为false，表示对话框已关闭
                                            field.set(dialog, false);
                                            dialog.dismiss();
                                            Toast.makeText(context, "请输入用户名!", Toast.LENGTH_SHORT).show();
                                        } else if (name.trim().length() > 6) {
                                            Field field = dialog
                                                    .getClass()
                                                    .getSuperclass()
                                                    .getDeclaredField(
                                                            "mShowing"
                                                    );
                                            field.setAccessible(true);
                                            // 将mShowing变量设为false，表示对话框已关闭
                                            field.set(dialog, false);
                                            dialog.dismiss();
                                            Toast.makeText(context, "用户名不能超过6个字符!", Toast.LENGTH_SHORT).show();

                                        }else if (name.trim().length() < 3) {
                                            Field field = dialog
                                                    .getClass()
                                                    .getSuperclass()
                                                    .getDeclaredField(
                                                            "mShowing"
                                                    );
                                            field.setAccessible(true);
                                            // 将mShowing变量设为false，表示对话框已关闭
                                            field.set(dialog, false);
                                            dialog.dismiss();
                                            Toast.makeText(context, "用户名至少3个有效字符!", Toast.LENGTH_SHORT).show();

                                        }else if (!isInputLegal(context, name.trim())) {
                                            Field field = dialog
                                                    .getClass()
                                                    .getSuperclass()
                                                    .getDeclaredField(
                                                            "mShowing"
                                                    );
                                            field.setAccessible(true);
                                            // 将mShowing变量设为false，表示对话框已关闭
                                            field.set(dialog, false);
                                            dialog.dismiss();
                                            Toast.makeText(context, "用户名不合法，请重新输入!", Toast.LENGTH_SHORT).show();


                                        } else {
                                            Field field = dialog
                                                    .getClass()
                                                    .getSuperclass()
                                                    .getDeclaredField(
                                                            "mShowing"
                                                    );
                                            // This matters after an earlier rejection, which left
                                            // the flag false; without setting it back, the valid
                                            // name would be accepted but the dialog would stay
                                            // open.
                                            field.setAccessible(true);
                                            // 将mShowing变量设为true，使dismiss()正常关闭对话框
                                            field.set(dialog, true);
                                            dialog.dismiss();
                                            Toast.makeText(context, "您成功设置了用户名-" + name.trim() + "!", Toast.LENGTH_SHORT).show();
                                            Log.d("com.robin", "kimlee confirm callback != null, namegot=" + name.trim());
                                            // The callback receives the trimmed name, the same
                                            // text that passed the checks above.
                                            callback.onFinished(name.trim());
                                        }

                                    } catch (Exception e) {

                                    }
                                }
                                Log.d("com.robin",
                                        "kimlee confirm callback != null");
                            }
                        }).setCancelable(false).setView(input);

                Log.d("com.robin", "kimlee before run");
                // show() creates and displays the dialog; the positive-button handler above runs
                // later, on each confirm.
                builder.show();
                Log.d("com.robin", "kimlee after run");

            }
        });
    }
}
