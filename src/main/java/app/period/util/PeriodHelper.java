/*
 * Gathers static helpers for a period-tracking calendar and for the library code it carries:
 * cycle-day generation, date parsing and day or month arithmetic, day colors and calendar events,
 * theme and resource lookup, a byte patch applier, a reflective text printer for message objects,
 * and small HTTP, package and string utilities. Cycle data flows from generateCycleDays, which
 * reads SharedPreferences and may call estimateCycleLength, into toCalendarEvents, which maps each
 * CycleDay through the color getters and parseDateMillis. applyPatch reads commands and hands each
 * one to copyLiteral or copyBaseRange, and all of them share one 16384-byte buffer. printMessage
 * and appendFieldValue call each other for nested values, and escapeBytes quotes string and byte
 * content.
 */
package app.period.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import app.data.repository.CycleRepository;
import app.events.CycleDay;
import app.events.DayValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.github.sundeepk.compactcalendarview.domain.Event;

import c.e.a.a.h.f.g0;
import c.e.a.a.h.f.n3;
import c.e.a.a.h.f.s1;
import c.e.a.c.a.b.o0;

import com.crashlytics.android.core.CrashlyticsPinningInfoProvider;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpMessage;
import org.apache.http.HttpResponse;

import tz.co.wadau.periodtracker.R;

/**
 * Every member is static, so callers use the class name and never create an instance.
 */
public class PeriodHelper {

    public static o0 sharedHelper;

    /**
     * The parameters are reused as the deltas before Math.hypot, which avoids overflow in the
     * intermediate squares; from (3, 4) to (0, 0) this gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        x1 -= x2;
        y1 -= y2;
        return (float) Math.hypot(x1, y1);
    }

    /**
     * Puts an underscore before each uppercase letter and lowercases every character, so
     * "phoneNumber" becomes "phone_number". A leading capital also gets one, so "Name" gives
     * "_name", and digits pass through unchanged.
     */
    public static final String toSnakeCase(String text) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            if (Character.isUpperCase(charAt)) {
                stringBuilder.append("_");
            }
            stringBuilder.append(Character.toLowerCase(charAt));
        }
        return stringBuilder.toString();
    }

    /**
     * Reads the length through size() and each byte through c(i), and builds a C-style escaped
     * text. Double quote, apostrophe and backslash get a backslash, seven control bytes get letter
     * escapes, printable ASCII from 32 to 126 is copied as is, and every other byte becomes a
     * backslash and three octal digits.
     */
    public static String escapeBytes(c.e.c.e_2 bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte value = bytes.c(i);
            if (value == 34) {
                stringBuilder.append("\\\"");
            } else if (value == 39) {
                stringBuilder.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        stringBuilder.append("\\a");
                        break;
                    case 8:
                        stringBuilder.append("\\b");
                        break;
                    case 9:
                        stringBuilder.append("\\t");
                        break;
                    case 10:
                        stringBuilder.append("\\n");
                        break;
                    case 11:
                        stringBuilder.append("\\v");
                        break;
                    case 12:
                        stringBuilder.append("\\f");
                        break;
                    case 13:
                        stringBuilder.append("\\r");
                        break;
                    default:
                        if (value >= (byte) 32 && value <= (byte) 126) {
                            stringBuilder.append((char) value);
                            break;
                        }
                        // Non-printable bytes are written as three octal digits
                        stringBuilder.append('\\');
                        // The masks keep only the low eight bits, so the first digit needs just
                        // two bits: byte 27 prints as \033, and the negative byte -1 prints as
                        // \377.
                        stringBuilder.append((char) (((value >>> 6) & 3) + 48));
                        stringBuilder.append((char) (((value >>> 3) & 7) + 48));
                        stringBuilder.append((char) ((value & 7) + 48));
                        break;
                }
            } else {
                stringBuilder.append("\\\\");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The default locale makes the month abbreviation follow the device language. A new
     * SimpleDateFormat is built on each call, so no formatter instance is shared between threads.
     */
    public static String formatMonthYear(Date date) {
        return new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Locale.ENGLISH keeps the digits ASCII, so the output can be read back by parseYear,
     * parseMonth, parseDay and parseDateMillis. The default time zone decides which date the
     * instant falls on.
     */
    public static String formatIsoDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /**
     * Lays out count consecutive cycles of CycleDay records, one per calendar day, from the start
     * date, with cycle numbers counting up from firstCycle. A cycleLength of -2 recomputes the
     * average from stored counts and saves it. Any other negative value reads the saved length,
     * which defaults to 28. Zero or a positive value is used as given. A cycleCount below 1 means
     * 24 cycles.
     */
    public static List<CycleDay> generateCycleDays(Context context, String startDate, int firstCycle, int cycleLength, int cycleCount) {
        List<CycleDay> arrayList = new ArrayList<>();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // When the preference is unset, the period lasts 3 days.
        int periodLength = preferences.getInt("prefs_period_days", 3);
        SharedPreferences cyclePreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (cycleLength == -2) {
            cycleLength = estimateCycleLength(context);
            // After the estimate is saved, later calls with a negative length other than -2 reuse
            // it without querying the repository.
            cyclePreferences.edit().putInt("prefs_cycle_days", cycleLength).apply();
        } else if (cycleLength < 0) {
            cycleLength = cyclePreferences.getInt("prefs_cycle_days", 28);
        }
        int lutealPhaseLength = preferences.getInt("prefs_luteal_phase_days", 14);
        // A null startDate falls back to the saved last period date, and that preference has a
        // built-in default string. Either way the value must be in yyyy-MM-dd form, because it is
        // split on hyphens below.
        String format = startDate != null ? startDate : preferences.getString("prefs_last_month_period_date", "2019-10-25");
        // Days from the cycle start up to the first fertile day
        int daysBeforeFertile = cycleLength - (lutealPhaseLength + 5);
        int count = cycleCount < 1 ? 24 : cycleCount;
        // A malformed date string fails here: a non-numeric part throws NumberFormatException, and
        // a missing part throws ArrayIndexOutOfBoundsException. The month is made 0-based for
        // Calendar.
        int parseYear = parseYear(format);
        int month = parseMonth(format) - 1;
        int parseDay = parseDay(format);
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        // Sets the time to 00:00:01 in the default zone. The millisecond field keeps whatever
        // getInstance left in it.
        instance.set(parseYear, month, parseDay, 0, 0, 1);
        // The calendar is not reset between cycles, so each cycle starts on the day after the
        // previous one ends.
        for (int cycle = firstCycle; cycle < firstCycle + count; cycle++) {
            int dayNumber = 1;
            for (int i = 0; i < periodLength; i++) {
                arrayList.add(new CycleDay(formatIsoDate(instance.getTime()), "period", dayNumber, cycle));
                dayNumber++;
                // add() rolls the month and year over as needed.
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
            // With cycleLength 28, luteal length 14 and period length 3, daysBeforeFertile is 9.
            // This loop then adds 6 safe days (days 4 to 9), the fertile days run from 10 to 15
            // with ovulation on day 14, and 13 safe days follow, 28 in all. If the period is
            // longer than daysBeforeFertile, this loop does not run and the fertile days follow
            // the period directly.
            for (int i = 0; i < daysBeforeFertile - periodLength; i++) {
                arrayList.add(new CycleDay(formatIsoDate(instance.getTime()), "safe", dayNumber, cycle));
                dayNumber++;
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Six fertile days, the fifth of which is the ovulation day
            for (int i = 0; i < 6; i++) {
                if (i == 4) {
                    arrayList.add(new CycleDay(formatIsoDate(instance.getTime()), "ovulation", dayNumber, cycle));
                } else {
                    arrayList.add(new CycleDay(formatIsoDate(instance.getTime()), "fertile", dayNumber, cycle));
                }
                dayNumber++;
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Fills the rest of the cycle after the fertile window; in the example above this is
            // 28 - 15 = 13 days.
            for (int i = 0; i < cycleLength - (daysBeforeFertile + 6); i++) {
                arrayList.add(new CycleDay(formatIsoDate(instance.getTime()), "safe", dayNumber, cycle));
                dayNumber++;
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return arrayList;
    }

    /**
     * Averages the weight of every stored DayValue except the last one and rounds to the nearest
     * day: weights 27, 29 and 30 plus a last entry give 86 / 3 = 28.67, which rounds to 29. With
     * fewer than two entries it falls back to the saved cycle length or 28. The context must be an
     * Activity, because it is cast to reach the Application.
     */
    public static int estimateCycleLength(Context context) {
        List<DayValue> dayValues = new CycleRepository(((Activity) context).getApplication()).getDayCounts();
        int size = dayValues.size() - 1;
        if (size > 0) {
            float total = 0.0f;
            for (int i = 0; i < size; i++) {
                total += dayValues.get(i).weight;
            }
            return Math.round(total / size);
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("prefs_cycle_days", 28);
    }

    /**
     * A resource reference is resolved through AppCompatResources first. Inline values, a zero id, or a null
     * result fall back to typedArray.getColorStateList.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // This is also reached when the attribute has no value; TypedArray.getColorStateList then
        // returns null.
        return typedArray.getColorStateList(index);
    }

    public static int parseDay(String dateStr) {
        return Integer.parseInt(dateStr.split("-")[2]);
    }

    /**
     * Uses the same lookup order as resolveColorStateList, but for an AppCompat TintTypedArray
     * instead of a platform TypedArray.
     */
    public static ColorStateList resolveThemeColorStateList(Context context, TintTypedArray tintTypedArray, int index) {
        if (tintTypedArray.hasValue(index)) {
            int resourceId = tintTypedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintTypedArray.getColorStateList(index);
    }

    /**
     * Opaque white is returned for safe and unknown types. A null type throws in the switch.
     */
    public static int getDayBackgroundColor(Context context, String type) {
        switch (type) {
            case "period":
                // Resources.getColor(int) resolves the color without a theme, so the value comes
                // straight from the color resource.
                return context.getResources().getColor(R.color.colorPeriodDayBg);
            case "fertile":
                return context.getResources().getColor(R.color.colorFertileDayBg);
            case "ovulation":
                return context.getResources().getColor(R.color.colorOvulationDayBg);
            case "safe":
                return Color.WHITE;
            default:
                return Color.WHITE;
        }
    }

    /**
     * Copies the instant into a UTC calendar, then takes only its UTC year, month and day, which
     * gives UTC midnight of the UTC date. Late in the evening in a zone behind UTC, or early in
     * the morning in one ahead of it, that date differs from the local date.
     */
    public static Calendar toUtcDate(Calendar calendar) {
        Calendar copyUtcCalendar = copyUtcCalendar(calendar);
        Calendar createEmptyUtcCalendar = createEmptyUtcCalendar();
        // The target was cleared, so its time fields stay zero.
        createEmptyUtcCalendar.set(copyUtcCalendar.get(Calendar.YEAR), copyUtcCalendar.get(Calendar.MONTH),
                copyUtcCalendar.get(Calendar.DAY_OF_MONTH));
        return createEmptyUtcCalendar;
    }

    /**
     * Safe days use opaque black; unknown types get opaque white.
     */
    public static int getDayTextColor(Context context, String type) {
        switch (type) {
            case "period":
                return context.getResources().getColor(R.color.colorPeriodDayText);
            case "fertile":
                return context.getResources().getColor(R.color.colorFertileDayText);
            case "ovulation":
                return context.getResources().getColor(R.color.colorOvulationDayText);
            case "safe":
                return Color.BLACK;
            default:
                return Color.WHITE;
        }
    }

    /**
     * Same order as resolveColorStateList: the AppCompatResources lookup first, then typedArray.getDrawable.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Turns a primitive class, taken from the argument through the cast and b(), into its wrapper,
     * so int gives Integer and void gives Void. A non-primitive class comes back unchanged. A null
     * argument ends in throw null, which raises NullPointerException.
     */
    public static final <T> Class<T> toBoxedClass(g.h.a_2<T> kClass) {
        if (kClass == null) {
            g.g.b.e_2.e("$this$javaObjectType");
            throw null;
        }
        Class type = ((g.g.b.a_2) kClass).b();
        if (!type.isPrimitive()) {
            return type;
        }
        // The cases list all nine primitive names, so a primitive class never reaches the default
        // branch.
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Takes the second hyphen-separated part, 1-based as written; generateCycleDays subtracts one
     * before passing it to Calendar.
     */
    public static int parseMonth(String dateStr) {
        return Integer.parseInt(dateStr.split("-")[1]);
    }

    /**
     * Creates an SSLSocketFactory with SSL Pinning configured per the CrashlyticsPinningInfoProvider
     *
     * @param pinInfo
     * @return SSLSocketFactory
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     */
    public static final SSLSocketFactory createPinnedSocketFactory(CrashlyticsPinningInfoProvider pinInfo) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext instance = SSLContext.getInstance("TLS");

        f.a.a.a.p.e.f_2 pinnedKeyStore = new f.a.a.a.p.e.f_2(pinInfo.getKeyStoreStream(), pinInfo.getKeyStorePassword());
        TrustManager[] trustManagers = {new f.a.a.a.p.e.e_2(pinnedKeyStore, pinInfo)};
        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the default source be used. Only the trust manager built from the pinned key store and
        // the provider is installed.
        instance.init(null, trustManagers, null);
        return instance.getSocketFactory();
    }

    /**
     * Parses yyyy-MM-dd as midnight in the default time zone. A parse failure prints its stack
     * trace and gives 0, the epoch instant.
     */
    public static long parseDateMillis(String dateStr) {
        long time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            time = date.getTime();
        } else {
            time = 0;
        }
        return time;
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * Gives UTC midnight of the current UTC date, which can differ from the local date near
     * midnight.
     */
    public static Calendar getTodayUtc() {
        return toUtcDate(Calendar.getInstance());
    }

    /**
     * Passing null makes copyUtcCalendar clear every field, so the result holds the epoch with no
     * time of day.
     */
    public static Calendar createEmptyUtcCalendar() {
        return copyUtcCalendar(null);
    }

    /**
     * Returns a new UTC calendar that holds either the argument's instant or, for null, cleared
     * fields. The argument itself is not changed.
     */
    public static Calendar copyUtcCalendar(Calendar calendar) {
        Calendar instance = Calendar.getInstance(getUtcTimeZone());
        if (calendar == null) {
            instance.clear();
        } else {
            instance.setTimeInMillis(calendar.getTimeInMillis());
        }
        return instance;
    }

    /**
     * Takes the first hyphen-separated part of a yyyy-MM-dd string as the year.
     */
    public static int parseYear(String dateStr) {
        return Integer.parseInt(dateStr.split("-")[0]);
    }

    /**
     * Compares the year first and then the day of year, and ignores the time of day. Each calendar
     * reads its fields in its own time zone. The same day gives false, and 31 December compared
     * with 1 January of the next year gives false because its year is smaller.
     */
    public static boolean isDayAfter(Calendar calendar, Calendar other) {
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        if (year > other.get(Calendar.YEAR)) {
            return true;
        }
        if (year != other.get(Calendar.YEAR) || dayOfYear <= other.get(Calendar.DAY_OF_YEAR)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors isDayAfter: the year decides first, the same day gives false, and the time of day is
     * ignored.
     */
    public static boolean isDayBefore(Calendar calendar, Calendar other) {
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        if (year < other.get(Calendar.YEAR)) {
            return true;
        }
        if (year != other.get(Calendar.YEAR) || dayOfYear >= other.get(Calendar.DAY_OF_YEAR)) {
            return false;
        }
        return true;
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Both the month and the year must match; the day and the time are ignored.
     */
    public static boolean isSameMonth(Calendar calendar, Calendar other) {
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        if (year != other.get(Calendar.YEAR) || month != other.get(Calendar.MONTH)) {
            return false;
        }
        return true;
    }

    /**
     * When task.f() is true, the value of task.e() is returned. Otherwise the field e is read
     * while holding the monitor of field a, and then thrown wrapped in an ExecutionException.
     */
    public static <ResultT> ResultT getResultOrThrow(c.e.a.c.a.h.o<ResultT> task) throws ExecutionException {
        if (task.f()) {
            return (ResultT) task.e();
        }
        Exception exception;
        synchronized (task.a) {
            exception = task.e;
        }
        throw new ExecutionException(exception);
    }

    /**
     * Gives a signed count of calendar months from the first calendar to the second, ignoring
     * days: November of one year to February of the next gives 12 + (1 - 10) = 3. The result is
     * negative when the second calendar is earlier.
     */
    public static int monthsBetween(Calendar calendar, Calendar other) {
        int month = calendar.get(Calendar.MONTH);
        int otherMonth = other.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        return ((other.get(Calendar.YEAR) - year) * 12) + (otherMonth - month);
    }

    /**
     * Hashes the files as one continuous stream in list order, so reordering the list changes the
     * result. An empty list gives the digest of no input. The output has no "=", "+", "/" or line
     * breaks.
     */
    public static String computeFilesDigest(List<File> list) throws IOException, NoSuchAlgorithmException {
        // If no installed provider accepts this algorithm name, NoSuchAlgorithmException reaches
        // the caller.
        MessageDigest instance = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        for (File file : list) {
            InputStream fileInputStream = new FileInputStream(file);
            while (true) {
                try {
                    int read = fileInputStream.read(buffer);
                    // Bytes are hashed before the end check, and the loop ends only when read
                    // returns -1.
                    if (read > 0) {
                        instance.update(buffer, 0, read);
                    }
                    if (read == -1) {
                        break;
                    }
                } catch (Throwable th) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable th2) {
                        c.e.a.c.a.e.w.a.a(th, th2);
                    }
                    throw th;
                }
            }
            // Each file's stream is closed before the next file is opened.
            fileInputStream.close();
        }
        return Base64.encodeToString(instance.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Maps the integer codes 3, 5, 9, 14, 15 and 16 to blend modes, and returns defaultMode for
     * every other value. For example, 9 gives SRC_ATOP and 2 gives defaultMode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode) {
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /**
     * Appends one name and value line at the given indent; with indent 2, name "id" and value 5 it
     * adds a newline and then "  id: 5". A List is flattened into one line per element under the
     * same name. A null value falls through to toString and throws NullPointerException.
     */
    public static final void appendFieldValue(StringBuilder stringBuilder, int indent, String name, Object value) {
        if (value instanceof List) {
            for (Object element : (List) value) {
                appendFieldValue(stringBuilder, indent, name, element);
            }
            return;
        }
        stringBuilder.append('\n');
        for (int i = 0; i < indent; i++) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(name);
        if (value instanceof String) {
            stringBuilder.append(": \"");
            // A String goes through c.e.c.e_2.e before escapeBytes, so it is escaped byte by byte
            // in the same way as byte values.
            stringBuilder.append(escapeBytes(c.e.c.e_2.e((String) value)));
            stringBuilder.append('"');
        } else if (value instanceof c.e.c.e_2) {
            stringBuilder.append(": \"");
            stringBuilder.append(escapeBytes((c.e.c.e_2) value));
            stringBuilder.append('"');
        } else if (value instanceof c.e.c.j_2) {
            // A nested c.e.c.j_2 value opens a brace block, which printMessage fills two spaces
            // deeper; the closing brace goes on its own line at the outer indent.
            stringBuilder.append(" {");
            printMessage((c.e.c.j_2) value, stringBuilder, indent + 2);
            stringBuilder.append("\n");
            for (int i = 0; i < indent; i++) {
                stringBuilder.append(' ');
            }
            stringBuilder.append("}");
        } else {
            stringBuilder.append(": ");
            stringBuilder.append(value.toString());
        }
    }

    /**
     * Prints a message's fields by reflection over its declared methods. Getter names go into a
     * TreeSet, so the fields print in the alphabetical order of their getter names. allMethods
     * keeps one method per name, so overloads collapse into one entry; only its presence is
     * checked. noArgMethods holds only methods without parameters.
     */
    public static void printMessage(c.e.c.o message, StringBuilder stringBuilder, int indent) {
        HashMap<String, Method> noArgMethods = new HashMap<>();
        HashMap<String, Method> allMethods = new HashMap<>();
        TreeSet<String> getterNames = new TreeSet<>();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method declaredMethod : declaredMethods) {
            allMethods.put(declaredMethod.getName(), declaredMethod);
            if (declaredMethod.getParameterTypes().length == 0) {
                noArgMethods.put(declaredMethod.getName(), declaredMethod);
                if (declaredMethod.getName().startsWith("get")) {
                    getterNames.add(declaredMethod.getName());
                }
            }
        }
        for (String getterName : getterNames) {
            // The names all start with "get", so this strips exactly that prefix:
            // "getPhoneNumberList" leaves "PhoneNumberList".
            String fieldSuffix = getterName.replaceFirst("get", "");
            if (fieldSuffix.endsWith("List") && !fieldSuffix.endsWith("OrBuilderList")) {
                // Drops the "List" suffix and lowercases the first letter, so "PhoneNumberList"
                // becomes "phoneNumber". toSnakeCase then prints it as "phone_number", once per
                // element.
                String listName = fieldSuffix.substring(0, 1).toLowerCase() + fieldSuffix.substring(1, fieldSuffix.length() - 4);
                Method method = noArgMethods.get("get" + fieldSuffix);
                if (method != null) {
                    appendFieldValue(stringBuilder, indent, toSnakeCase(listName), c.e.c.j_2.h(method, message));
                    continue;
                }
            }
            // A getter counts as a field only when a setter with the same suffix exists, with any
            // number of parameters.
            if (allMethods.get("set" + fieldSuffix) == null) {
                continue;
            }
            // Skip the bytes accessor of a string field that has its own getter
            if (fieldSuffix.endsWith("Bytes") && noArgMethods.containsKey("get" + fieldSuffix.substring(0, fieldSuffix.length() - 5))) {
                continue;
            }
            String fieldName = fieldSuffix.substring(0, 1).toLowerCase() + fieldSuffix.substring(1);
            Method method = noArgMethods.get("get" + fieldSuffix);
            Method hasMethod = noArgMethods.get("has" + fieldSuffix);
            if (method != null) {
                Object value = c.e.c.j_2.h(method, message);
                boolean hasValue;
                if (hasMethod == null) {
                    // Without a has method, a value is printed only when it differs from its
                    // type's default. For example, an Integer 0, an empty String or an Enum with
                    // ordinal 0 is skipped, but any value of an unlisted type is printed.
                    boolean isDefault;
                    if (value instanceof Boolean) {
                        isDefault = !((Boolean) value).booleanValue();
                    } else if (value instanceof Integer) {
                        isDefault = ((Integer) value).intValue() == 0;
                    } else if (value instanceof Float) {
                        isDefault = ((Float) value).floatValue() == 0.0f;
                    } else if (value instanceof Double) {
                        isDefault = ((Double) value).doubleValue() == 0.0d;
                    } else if (value instanceof String) {
                        isDefault = value.equals("");
                    } else if (value instanceof c.e.c.e_2) {
                        isDefault = value.equals(c.e.c.e_2.c_4);
                    } else if (value instanceof c.e.c.o) {
                        // A nested message counts as default when it is the very object that its
                        // own b() returns.
                        isDefault = value == ((c.e.c.o) value).b();
                    } else if (value instanceof Enum) {
                        isDefault = ((Enum) value).ordinal() == 0;
                    } else {
                        isDefault = false;
                    }
                    hasValue = !isDefault;
                } else {
                    hasValue = (Boolean) c.e.c.j_2.h(hasMethod, message);
                }
                if (hasValue) {
                    appendFieldValue(stringBuilder, indent, toSnakeCase(fieldName), value);
                }
            }
        }
        // Messages of type c.e.c.j_2.e_2 also print each entry of their d map under the fixed name
        // "[0]". When flag c_4 is set, the iterator is first wrapped in c.e.c.m.c_2. An entry with
        // a null key ends in throw null.
        if (message instanceof c.e.c.j_2.e_2) {
            c.e.c.i_2 extensions = ((c.e.c.j_2.e_2) message).d;
            Iterator iterator;
            if (extensions.c_4) {
                iterator = new c.e.c.m.c_2(((c.e.c.s.e_2) extensions.a.entrySet()).iterator());
            } else {
                iterator = ((c.e.c.s.e_2) extensions.a.entrySet()).iterator();
            }
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (((c.e.c.j_2.f_2) entry.getKey()) != null) {
                    appendFieldValue(stringBuilder, indent, "[0]", entry.getValue());
                }
                else
                    throw null;
            }
        }
        // The cast to c.e.c.j_2 throws ClassCastException for a message of any other type.
        c.e.c.u unknownFields = ((c.e.c.j_2) message).c_4;
        if (unknownFields != null) {
            // Walks the first a entries of the parallel arrays b and c. Each value is named by
            // b[i] shifted right by three bits, so a stored int of 42 prints under the name "5".
            for (int i = 0; i < unknownFields.a; i++) {
                appendFieldValue(stringBuilder, indent, String.valueOf(unknownFields.b[i] >>> 3), unknownFields.c[i]);
            }
        }
    }

    /**
     * Passing true for resolveRefs follows references to the final value. The result is null when
     * the theme does not define the attribute.
     */
    public static TypedValue resolveThemeAttribute(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Only a value of type TypedValue.TYPE_INT_BOOLEAN counts; any other type falls back to
     * defaultValue.
     */
    public static boolean getThemeBoolean(Context context, int attributeResId, boolean defaultValue) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, attributeResId);
        if (resolveThemeAttribute == null || resolveThemeAttribute.type != TypedValue.TYPE_INT_BOOLEAN) {
            return defaultValue;
        }
        // Any non-zero data counts as true.
        return resolveThemeAttribute.data != 0;
    }

    /**
     * Copies a section of the source data to the output stream.
     *
     * @throws IOException If the source stream ends prematurely.
     */
    public static void copyBaseRange(byte[] buffer, c.e.a.c.a.e.o source, OutputStream out, long offset, int length, long maxLength) throws IOException {
        // The arguments are checked before anything is read. A negative length or offset, or a
        // length above maxLength, throws IOException and writes nothing.
        if (length < 0) {
            throw new IOException("copyLength negative");
        } else if (offset < 0) {
            throw new IOException("inputOffset negative");
        } else if (((long) length) > maxLength) {
            throw new IOException("Output length overrun");
        } else {
            try {
                // The slice covers length bytes from offset and is read in chunks of up to 16384
                // bytes through the caller's buffer. The buffer must therefore hold at least
                // min(length, 16384) bytes.
                c.e.a.c.a.e.o slice = new c.e.a.c.a.e.p(source, offset, (long) length);
                InputStream in;
                synchronized (slice) {
                    in = slice.b(0L, slice.a());
                }
                try {
                    while (length > 0) {
                        int min = Math.min(length, 16384);
                        int read;
                        // Partial reads repeat until the chunk is full. A -1 before that means the
                        // source holds fewer bytes than requested.
                        for (int i = 0; i < min; i += read) {
                            read = in.read(buffer, i, min - i);
                            if (read == -1) {
                                throw new IOException("truncated input stream");
                            }
                        }
                        out.write(buffer, 0, min);
                        length -= min;
                    }
                } catch (Throwable th) {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Throwable th2) {
                            c.e.a.c.a.e.w.a.a(th, th2);
                        }
                    }
                    throw th;
                }
                if (in != null) {
                    in.close();
                }
            } catch (EOFException e) {
                throw new IOException("patch underrun", e);
            }
        }
    }

    /**
     * Returns the raw data of the resolved attribute, whatever its type. An undefined attribute
     * throws IllegalArgumentException, and the message names componentName and the attribute's
     * resource name.
     */
    public static int getThemeDataOrThrow(Context context, int attributeResId, String componentName) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, attributeResId);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{componentName, context.getResources().getResourceName(attributeResId)}));
    }

    /**
     * Acts only on a background of type c.e.a.b.i0.g_2. It writes the elevation into field o of
     * its b_4 and calls A() only when the value changes, so calling it again with the same value
     * does nothing.
     */
    public static void setShapeElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof c.e.a.b.i0.g_2) {
            c.e.a.b.i0.g_2.b_2 state = ((c.e.a.b.i0.g_2) background).b_4;
            if (state.o != elevation) {
                state.o = elevation;
                ((c.e.a.b.i0.g_2) background).A();
            }
        }
    }

    /**
     * Runs only when the drawable's b_4.b is non-null and its flag a is set. The summed elevation
     * is stored in field n, and A() is called only when that value changes.
     */
    public static void updateParentOffset(View view, c.e.a.b.i0.g_2 shapeDrawable) {
        c.e.a.b.a0.a_2 overlayProvider = shapeDrawable.b_4.b;
        if (overlayProvider != null && overlayProvider.a) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            // Sum the elevation of all ancestor views
            while (parent instanceof View) {
                // For example, ancestors with elevations 2 and 4 give 6. The walk stops at the
                // first parent that is not a View, such as the window's root.
                elevation += ViewCompat.getElevation((View) parent);
                parent = parent.getParent();
            }
            c.e.a.b.i0.g_2.b_2 state = shapeDrawable.b_4;
            if (state.n != elevation) {
                state.n = elevation;
                shapeDrawable.A();
            }
        }
    }

    /**
     * Registers a runtime shutdown hook thread named after the service. The thread runs
     * f.a.a.a.p.b.p with the executor and 2 seconds, and hooks run only on a normal JVM shutdown.
     */
    public static final void addExecutorShutdownHook(String serviceName, ExecutorService executorService) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(new f.a.a.a.p.b.p(serviceName, executorService, 2L, timeUnit), "Crashlytics Shutdown Hook for " + serviceName));
    }

    /**
     * Does nothing below API 21. On newer versions the context must be an Activity, or the cast
     * throws ClassCastException.
     */
    public static void setStatusBarColor(Context context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Blocks until the task is complete and returns its result.
     */
    public static <ResultT> ResultT awaitResult(c.e.a.c.a.h.o<ResultT> task)
            throws InterruptedException, ExecutionException {
        requireNonNullObject(task, "Task must not be null");
        boolean complete;
        // Field c_4 is read while holding the monitor of task.a. If it is already set, the result
        // is fetched without waiting.
        synchronized (task.a) {
            complete = task.c_4;
        }
        if (complete) {
            return getResultOrThrow(task);
        }
        // Otherwise a c.e.a.c.a.h.p listener is passed to task.c with executor c.e.a.c.a.h.d_2.b,
        // and passed again, wrapped in c.e.a.c.a.h.f_2, to task.b.a. After task.d(), the thread
        // waits on the listener's a, and an interrupt surfaces as InterruptedException.
        c.e.a.c.a.h.p listener = new c.e.a.c.a.h.p(null);
        task.c(c.e.a.c.a.h.d_2.b, listener);
        task.b.a(new c.e.a.c.a.h.f_2<>(c.e.a.c.a.h.d_2.b, listener));
        task.d();
        listener.a.await();
        return getResultOrThrow(task);
    }

    /**
     * The calendar is changed in place and keeps its date.
     */
    public static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void openPlayStore(Context context) {
        // The market: URI targets this app's own package. If no activity can handle it, a long
        // toast shows unable_to_find_play_store instead of letting the exception escape.
        Uri parse = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.unable_to_find_play_store), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One calendar event per day, in list order. An unparsable date gives time 0, and an unknown type gives
     * white for both colors.
     */
    public static List<Event> toCalendarEvents(Context context, List<CycleDay> list) {
        ArrayList<Event> arrayList = new ArrayList<>();
        for (CycleDay cycleDay : list) {
            arrayList.add(new Event(getDayBackgroundColor(context, cycleDay.type), parseDateMillis(cycleDay.date), getDayTextColor(context, cycleDay.type)));
        }
        return arrayList;
    }

    /**
     * Returns null when either the tint list or the mode is missing. Otherwise the color for the
     * drawable's current state is used, or 0 when no state matches. The color is read at call
     * time, so a later state change is not reflected in the filter.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }

    /**
     * Returns null when the header is missing or its value is not a valid long, such as "12
     * bytes". The invalid case also writes a debug log line.
     */
    public static Long getContentLength(HttpMessage httpMessage) {
        try {
            Header firstHeader = httpMessage.getFirstHeader("content-length");
            if (firstHeader != null) {
                return Long.valueOf(Long.parseLong(firstHeader.getValue()));
            }
            return null;
        } catch (NumberFormatException e) {
            Log.d("FirebasePerformance", "The content-length value is not a valid number");
            return null;
        }
    }

    /**
     * Returns the header value as it is, including any parameters after the media type, or null
     * when the header is absent.
     */
    public static String getContentType(HttpResponse httpResponse) {
        Header firstHeader = httpResponse.getFirstHeader("content-type");
        if (firstHeader == null) {
            return null;
        }
        String value = firstHeader.getValue();
        return value;
    }

    /**
     * Gives the epoch millis of the UTC midnight that starts the UTC day holding timestampMillis.
     * For example, 90,000,000 ms (one day plus one hour) gives 86,400,000.
     */
    public static long truncateMillisToDay(long timestampMillis) {
        Calendar createEmptyUtcCalendar = createEmptyUtcCalendar();
        createEmptyUtcCalendar.setTimeInMillis(timestampMillis);
        return toUtcDate(createEmptyUtcCalendar).getTimeInMillis();
    }

    /**
     * Unless networkRequestBuilder.e.c_4.q() is true, it stores GENERIC_CLIENT_ERROR into the
     * builder's c_4 through s1.n. Before that, when flag d is set, it calls i() and clears d. c()
     * runs in both cases.
     */
    public static void markGenericClientError(g0 networkRequestBuilder) {
        if (!networkRequestBuilder.e.c_4.q()) {
            n3.a_2 requestBuilder = networkRequestBuilder.e;
            s1.d_2 errorType = s1.d_2.GENERIC_CLIENT_ERROR;
            if (requestBuilder.d) {
                requestBuilder.i();
                requestBuilder.d = false;
            }
            s1.n((s1) requestBuilder.c_4, errorType);
        }
        networkRequestBuilder.c();
    }

    /**
     * Returns the value so that the check can sit inside an expression. A null value throws
     * NullPointerException carrying the message.
     */
    public static <T> T requireNonNullValue(T value, String message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(message);
    }

    /**
     * The argument must be a Collection; any other Iterable throws ClassCastException at the cast.
     */
    public static final <T> int sizeOf(Iterable<? extends T> iterable, int defaultSize) {
        return ((Collection) iterable).size();
    }

    /**
     * Returns date1 minus date2 in the default zone's local time, so a daylight-saving change
     * between them doesn't cut a day, truncated toward zero: 36 hours gives 1 and -36 hours gives
     * -1. A null argument throws on unboxing.
     */
    public static int daysBetween (Long date1,Long date2){
            TimeUnit timeUnit = TimeUnit.DAYS;
            TimeZone zone = TimeZone.getDefault();
            long diffInMillies = date1 + zone.getOffset(date1) - date2 - zone.getOffset(date2);
            return (int)timeUnit.convert(diffInMillies,TimeUnit.MILLISECONDS);
    }

    /**
     * Clears the time of day on both arguments in place before subtracting. The result is end
     * minus start in whole local days, so a daylight-saving change between them doesn't cut a day.
     */
    public static int daysBetweenDates(Calendar start, Calendar end) {
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        // For example, start in standard time and end one calendar day later in summer time are 23
        // real hours apart. Adding the end's 1-hour DST offset makes 24 hours, which is 1 day.
        long diffInMillis = end.getTimeInMillis() + end.get(Calendar.DST_OFFSET)
                - start.getTimeInMillis() - start.get(Calendar.DST_OFFSET);
        return (int) TimeUnit.MILLISECONDS.toDays(diffInMillis);
    }

    /**
     * Stores the name and version together in one c.e.b.o.a_2 and builds a component for class
     * c.e.b.o.e_2. Builder field d is set to 1, and a c.e.b.g.c_2 wraps the pair before
     * builder.b() returns the component.
     */
    public static c.e.b.g.d_2<?> createLibraryComponent(String name, String version) {
        c.e.b.o.a_2 libraryVersion = new c.e.b.o.a_2(name, version);
        c.e.b.g.d_2.b_2 builder = c.e.b.g.d_2.a(c.e.b.o.e_2.class);
        builder.d = 1;
        builder.c(new c.e.b.g.c_2(libraryVersion));
        return builder.b();
    }

    /**
     * Type 1 gives a new c.e.a.b.i0.e_2, while 0 and every other value give a new c.e.a.b.i0.i_2.
     */
    public static c.e.a.b.i0.d_2 createMotionStrategy(int type) {
        if (type == 0) {
            return new c.e.a.b.i0.i_2();
        }
        if (type != 1) {
            return new c.e.a.b.i0.i_2();
        }
        return new c.e.a.b.i0.e_2();
    }

    /**
     * A fraction of 0 gives start and 1 gives end, and values outside 0..1 extrapolate. For
     * example, lerp(10, 20, 0.25) = 5 + 7.5 = 12.5.
     */
    public static float lerp(float start, float end, float fraction) {
        return (fraction * end) + ((1.0f - fraction) * start);
    }

    /**
     * Acts only when the component is in its default state, neither enabled nor disabled.
     * Only activities, services and providers are searched for its manifest entry. If that entry
     * is enabled, nothing changes; if it is disabled, not found, or the package is unknown, the
     * component is enabled explicitly.
     */
    public static void enableComponentIfDisabled(PackageManager packageManager, ComponentName componentName) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        if (componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            if (componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                String packageName = componentName.getPackageName();
                String className = componentName.getClassName();
                try {
                    // GET_DISABLED_COMPONENTS includes disabled manifest entries, so the search
                    // can find a component whose manifest default is disabled.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES
                            | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS
                            | PackageManager.GET_DISABLED_COMPONENTS);
                    ComponentInfo componentInfo = null;
                    ComponentInfo[][] componentInfoArr = {packageInfo.activities, packageInfo.services, packageInfo.providers};
                    int i = 0;
                    while (true) {
                        if (i >= 3) {
                            break;
                        }
                        ComponentInfo[] infos = componentInfoArr[i];
                        if (infos != null) {
                            int length = infos.length;
                            int j = 0;
                            while (true) {
                                if (j < length) {
                                    ComponentInfo candidate = infos[j];
                                    // Matching compares the full class name taken from the
                                    // ComponentName.
                                    if (candidate.name.equals(className)) {
                                        componentInfo = candidate;
                                        break;
                                    }
                                    j++;
                                } else {
                                    break;
                                }
                            }
                            if (componentInfo != null) {
                                break;
                            }
                        }
                        i++;
                    }
                    // ComponentInfo.isEnabled is true only when both the component and its
                    // application are enabled.
                    if (componentInfo != null && componentInfo.isEnabled()) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // do nothing
                }
            }
            // DONT_KILL_APP keeps the running app from being stopped by the change.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Removes an optional _digits suffix together with .apk, then turns "base-" into "config." and
     * other hyphens into ".config.", and drops the master entries. For example, "base-hdpi.apk"
     * gives "config.hdpi", "feature-hdpi.apk" gives "feature.config.hdpi", "feature-master.apk"
     * gives "feature" and "base-master_2.apk" gives "". Any other extension throws.
     */
    public static String getSplitName(File file) {
        if (file.getName().endsWith(".apk")) {
            return file.getName().replaceFirst("(_\\d+)?\\.apk", "").replace("base-", "config.").replace("-", ".config.").replace(".config.master", "").replace("config.master", "");
        }
        throw new IllegalArgumentException("Non-apk found in splits directory.");
    }

    /**
     * Sizes a hash table so that size entries fit under a 0.75 load factor. Below 3 it adds one,
     * up to 2^30 it uses size / 0.75 + 1 (so 12 gives 17), larger sizes give Integer.MAX_VALUE,
     * and a negative size comes back unchanged.
     */
    public static final int expandCapacity(int size) {
        if (size >= 0) {
            if (size < 3) {
                return size + 1;
            }
            if (size < 1073741824) {
                return (int) ((((float) size) / 0.75f) + 1.0f);
            }
            return Integer.MAX_VALUE;
        }
        return size;
    }

    /**
     * A null first throws at length(); a null second or third prints as "null", matching the
     * String.valueOf lengths. The capacity counts both separators, so ("a", "b", "c") gives
     * "a:b:c" with no resize.
     */
    public static String joinThreeWithColon(String first, String second, String third) {
        int length = first.length();
        int length2 = String.valueOf(second).length();
        int length3 = String.valueOf(third).length();
        StringBuilder append = new StringBuilder((length + 2) + length2 + length3)
                .append(first)
                .append(":")
                .append(second)
                .append(":");
        return append.append(third).toString();
    }

    /**
     * Codes 200 to 299 and 400 to 499 give 0. Codes 300 to 399, and any code outside 200 to 499
     * such as 100 or 500, give 1.
     */
    public static int classifyHttpStatus(int statusCode) {
        if (statusCode >= 200 && statusCode <= 299) {
            return 0;
        }
        if (statusCode >= 300 && statusCode <= 399) {
            return 1;
        }
        if (statusCode < 400 || statusCode > 499) {
            return 1;
        }
        return 0;
    }

    /**
     * A null second prints as "null", and the capacity counts its four characters plus the
     * separator.
     */
    public static String joinWithColon(String first, String second) {
        int length = first.length();
        int length2 = String.valueOf(second).length();
        StringBuilder append = new StringBuilder(length + 1 + length2)
                .append(first)
                .append(":");
        return append.append(second).toString();
    }

    /**
     * Applies a patch read from {@code in} to the source data, writing the result to {@code out}.
     */
    public static void applyPatch(c.e.a.c.a.e.o source, InputStream in, OutputStream out, long newSize) throws IOException {
        byte[] buffer = new byte[16384];
        DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(in, 4096));
        // The stream must start with a fixed magic int followed by a version byte of 4; otherwise
        // c.e.a.c.a.e.n is thrown before anything is written. After that comes a sequence of
        // one-byte commands, ending at command 0, which flushes and returns.
        int readInt = dataInputStream.readInt();
        if (readInt != -771763713) {
            String format = String.format("%x", readInt);
            throw new c.e.a.c.a.e.n("Unexpected magic=" + format);
        }
        int version = dataInputStream.read();
        if (version != 4) {
            throw new c.e.a.c.a.e.n("Unexpected version=" + version);
        }
        long written = 0;
        try {
            while (true) {
                // remaining caps each command, so the total output cannot exceed newSize. With
                // newSize 100 and 90 bytes written, a command asking for 20 bytes throws "Output
                // length overrun".
                long remaining = newSize - written;
                int command = dataInputStream.read();
                if (command == -1) {
                    throw new IOException("Patch file overrun");
                }
                if (command == 0) {
                    out.flush();
                    return;
                }
                long offset;
                int copyLength;
                switch (command) {
                    // The multi-byte fields are big-endian, as DataInputStream reads them. For
                    // example, 247 followed by 0x01 0x00 copies 256 literal bytes from the patch.
                    case 247:
                        copyLength = dataInputStream.readUnsignedShort();
                        copyLiteral(buffer, dataInputStream, out, copyLength, remaining);
                        break;
                    case 248:
                        copyLength = dataInputStream.readInt();
                        copyLiteral(buffer, dataInputStream, out, copyLength, remaining);
                        break;
                    // Offset and length widths: 249 u16 and u8, 250 u16 and u16, 251 u16 and int,
                    // 252 int and u8, 253 int and u16, 254 int and int, 255 long and int.
                    case 249:
                        offset = (long) dataInputStream.readUnsignedShort();
                        copyLength = dataInputStream.read();
                        if (copyLength == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyBaseRange(buffer, source, out, offset, copyLength, remaining);
                        break;
                    case 250:
                        offset = (long) dataInputStream.readUnsignedShort();
                        copyLength = dataInputStream.readUnsignedShort();
                        copyBaseRange(buffer, source, out, offset, copyLength, remaining);
                        break;
                    case 251:
                        offset = (long) dataInputStream.readUnsignedShort();
                        copyLength = dataInputStream.readInt();
                        copyBaseRange(buffer, source, out, offset, copyLength, remaining);
                        break;
                    case 252:
                        // A signed int offset at or above 2^31 reads as negative, and
                        // copyBaseRange rejects it.
                        offset = (long) dataInputStream.readInt();
                        copyLength = dataInputStream.read();
                        if (copyLength == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyBaseRange(buffer, source, out, offset, copyLength, remaining);
                        break;
                    case 253:
                        offset = (long) dataInputStream.readInt();
                        copyLength = dataInputStream.readUnsignedShort();
                        copyBaseRange(buffer, source, out, offset, copyLength, remaining);
                        break;
                    case 254:
                        offset = (long) dataInputStream.readInt();
                        copyLength = dataInputStream.readInt();
                        copyBaseRange(buffer, source, out, offset, copyLength, remaining);
                        break;
                    case 255:
                        offset = dataInputStream.readLong();
                        copyLength = dataInputStream.readInt();
                        copyBaseRange(buffer, source, out, offset, copyLength, remaining);
                        break;
                    default:
                        // Commands 1..246 are literal copies of that many bytes
                        copyLength = command;
                        copyLiteral(buffer, dataInputStream, out, copyLength, remaining);
                        break;
                }
                // written grows only after a copy succeeds, so each later command sees a smaller
                // remaining.
                written += (long) copyLength;
            }
        } catch (Throwable th) {
            out.flush();
            throw th;
        }
    }

    /**
     * Applies the same length checks as copyBaseRange but reads the bytes from the patch stream
     * itself, in chunks of up to 16384 bytes. The buffer needs that much room. A patch shorter
     * than copyLength raises "patch underrun", and the bytes copied so far stay written.
     */
    public static void copyLiteral(byte[] buffer, DataInputStream in, OutputStream out, int copyLength, long maxLength) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        else if (((long) copyLength) > maxLength) {
            throw new IOException("Output length overrun");
        }
        else {
            while (copyLength > 0) {
                try {
                    int min = Math.min(copyLength, 16384);
                    in.readFully(buffer, 0, min);
                    out.write(buffer, 0, min);
                    copyLength -= min;
                } catch (EOFException e) {
                    throw new IOException("patch underrun");
                }
            }
            return;
        }

    }

    /**
     * The message is cast to String only when value is null, so a non-String message throws
     * ClassCastException in that case alone.
     */
    public static <T> void requireNonNullObject(T value, Object message) {
        if (value == null) {
            throw new NullPointerException((String) message);
        }
    }

    public static <T> void requireNonNullMessage(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * From 5, any different status is accepted; from 6, anything but 6 or 5; from 4, anything
     * different. From 3 only 2, 7, 1 or 8 are accepted, and from 2 only 1 or 8; every other old
     * status accepts nothing. For example, (3, 4) is false and (2, 8) is true.
     */
    public static boolean isValidStatusChange(int oldStatus, int newStatus) {
        if (oldStatus == 5 && newStatus != 5) {
            return true;
        }
        if (oldStatus == 6 && newStatus != 6 && newStatus != 5) {
            return true;
        }
        if (oldStatus == 4 && newStatus != 4) {
            return true;
        }
        if (oldStatus == 3 && (newStatus == 2 || newStatus == 7 || newStatus == 1 || newStatus == 8)) {
            return true;
        }
        if (oldStatus == 2 && (newStatus == 1 || newStatus == 8)) {
            return true;
        }
        return false;
    }

    /**
     * Reads four bytes little-endian as two halves. For example, bytes 01 00 00 80 give 0x80000001
     * = 2147483649, and the mask clears the sign extension from the int.
     */
    public static long readUnsignedInt(byte[] buffer, int offset) {
        return ((long) ((readUnsignedShort(buffer, offset + 2) << 16) | readUnsignedShort(buffer, offset))) & 4294967295L;
    }

    /**
     * True only for 4, 5 or 6, the old statuses from which isValidStatusChange accepts almost any
     * new status.
     */
    public static boolean isFinishedState(int state) {
        return state == 5 || state == 6 || state == 4;
    }

    /**
     * Reads two bytes little-endian, masking each to 0..255 so that a negative byte does not
     * sign-extend. For example, 0xFF, 0x01 gives 511.
     */
    public static int readUnsignedShort(byte[] buffer, int offset) {
        return (buffer[offset] & 255)| ((buffer[offset + 1] & 255) << 8);
    }

    /**
     * True only for 2, 3 or 7; none of these values overlap with isFinishedState.
     */
    public static boolean isActiveState(int state) {
        return state == 2 || state == 7 || state == 3;
    }
}
