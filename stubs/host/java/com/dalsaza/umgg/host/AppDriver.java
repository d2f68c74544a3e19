// Part of the host (Robolectric stands in for the phone): drives the app from its launcher activity
// the way a phone would, for the start command and the tests. It follows started activities and
// results, runs the main looper and waits for HTTP calls to come back.
package com.dalsaza.umgg.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsaza.umgg.server.ShopServer;
import com.dalsaza.umgg.util.ApplicationSettingController;
import com.dalsaza.umgg.util.request.HttpRequestManager;
import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AppDriver {

	/** Activities from the bottom of the task to the top. */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final List<Integer> requestCodes = new ArrayList<Integer>();
	/** The intent that started each activity of the stack: its caller's result is matched on it. */
	private final List<Intent> startIntents = new ArrayList<Intent>();
	/** A screen of another app (gallery, camera, crop, dialer...) that the app opened, until it answers. */
	private Intent outside;
	private int outsideRequestCode;
	/** The phone's pictures (its media store), in place from the first start. */
	private PhoneMediaStore media;
	/** The app's HTTP client runs its requests here, so that settle knows when replies are due. */
	private final TrackedPool httpPool = new TrackedPool();


	/** Starts the shop server stand-in and points the app at it; call before the application starts. */
	public static ShopServer startServer() throws IOException {
		ShopServer server = ShopServer.shared();
		System.setProperty(ApplicationSettingController.SERVER_PROPERTY, server.baseUrl());
		return server;
	}

	/**
	 * The app's earlier process ends, as a phone ends it before the app starts anew: the threads of
	 * its background tasks that are still at work in the app's code (AsyncTask's pool, where a
	 * banner's endless loop runs) stop. Robolectric
	 * starts every test's app in the same JVM, so they would otherwise go on spinning.
	 */
	@SuppressWarnings({ "deprecation", "removal" })
	public static void endEarlierProcess() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> running : Thread.getAllStackTraces().entrySet()) {
			Thread thread = running.getKey();
			if (thread.getName().startsWith("AsyncTask #") && thread.getState() == Thread.State.RUNNABLE && inApp(running.getValue())) {
				thread.stop();
			}
		}
	}

	/** Whether a thread is at work in the app's own code (not waiting in its pool for a task). */
	private static boolean inApp(StackTraceElement[] stack) {
		for (StackTraceElement frame : stack) {
			if (frame.getClassName().startsWith("com.dalsaza.umgg.") && !frame.getClassName().startsWith("com.dalsaza.umgg.host.")) {
				return true;
			}
		}
		return false;
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The launcher intent, as the phone's home screen sends it. */
	public Intent launcherIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
		ActivityInfo info = found.get(0).activityInfo;
		return intent.setComponent(new ComponentName(info.packageName, info.name));
	}

	public Activity start() {
		return open(launcherIntent());
	}

	/** Opens a screen from outside the app (a link, a notification). */
	public Activity open(Intent intent) {
		trackHttp();
		launch(intent, -1);
		settle();
		return current();
	}

	public void broadcast(Intent intent) {
		trackHttp();
		app().sendBroadcast(intent);
		settle();
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, int requestCode) {
		media();
		PhoneCamera.install();
		if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && !stack.isEmpty()) {
			allowPermissions(intent, requestCode);
			return;
		}
		ComponentName component = intent.getComponent();
		if (component != null && !app().getPackageName().equals(component.getPackageName())) {
			// a screen named in another app (a share to a messenger): it stays over the app as well
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).pause();
			}
			// Another app's screen is never run here; its intent is only kept until pick, shoot,
			// crop or back answers it, where a phone would start that app.
			outside = intent;
			outsideRequestCode = requestCode;
			return;
		}
		if (component == null) {
			ResolveInfo own = app().getPackageManager().resolveActivity(intent, 0);
			if (own == null || own.activityInfo == null || !app().getPackageName().equals(own.activityInfo.packageName)) {
				// another app's screen: it stays over the app until it answers (pick, shoot, crop, back)
				if (!stack.isEmpty()) {
					stack.get(stack.size() - 1).pause();
				}
				outside = intent;
				outsideRequestCode = requestCode;
				return;
			}
			component = new ComponentName(own.activityInfo.packageName, own.activityInfo.name);
			intent = new Intent(intent).setComponent(component);
		}
		Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(component.getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		ActivityInfo info = null;
		// An undeclared activity fails here with IllegalStateException, where Android's
		// startActivity throws ActivityNotFoundException.
		try {
			info = app().getPackageManager().getActivityInfo(component, 0);
		} catch (Exception e) {
			// not declared: it would not start on a phone either
			throw new IllegalStateException("activity not in the manifest: " + component.getClassName());
		}
		// singleTop is treated like singleTask here: any instance lower in the stack is brought
		// back and everything above it finished, while Android reuses a singleTop activity only
		// when it is already on top. With FLAG_ACTIVITY_CLEAR_TOP on a standard activity, Android
		// finishes and recreates that activity, while here it keeps its instance and gets
		// onNewIntent.
		boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
				|| (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
		if (single) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().getClass() == type) {
					while (stack.size() > i + 1) {
						finishTop();
					}
					stack.get(i).newIntent(intent).resume();
					syncTasks();
					return;
				}
			}
		}
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		stack.add(controller);
		requestCodes.add(requestCode);
		startIntents.add(intent);
		controller.setup();
		makeSurfaces(controller.get().getWindow().getDecorView());
		syncTasks();
	}

	/** The display makes the surface of each surface view of a screen that shows (a camera preview's, say). */
	private static void makeSurfaces(View view) {
		if (view instanceof android.view.SurfaceView) {
			org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) view).getFakeSurfaceHolder();
			for (android.view.SurfaceHolder.Callback callback : new ArrayList<android.view.SurfaceHolder.Callback>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, android.graphics.PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				makeSurfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** The phone's list of running tasks (this app's, while it has a screen) and its task root. */
	private void syncTasks() {
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		for (int i = 0; i < stack.size(); i++) {
			shadowOf(stack.get(i).get()).setIsTaskRoot(i == 0);
		}
		if (!stack.isEmpty()) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.baseActivity = stack.get(0).get().getComponentName();
			task.topActivity = current().getComponentName();
			tasks.add(task);
		}
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
	}

	private void finishTop() {
		ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
		int requestCode = requestCodes.remove(requestCodes.size() - 1);
		Intent startIntent = startIntents.remove(startIntents.size() - 1);
		Activity finished = top.get();
		top.pause().stop().destroy();
		if (!stack.isEmpty()) {
			ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
			if (requestCode >= 0) {
				shadowOf(below.get()).receiveResult(startIntent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
			}
			below.resume();
		}
		syncTasks();
	}

	/**
	 * Runs the main looper, follows started and finished activities, and waits for the HTTP replies
	 * that are due (the client's requests run on a pool that counts them).
	 */
	public void settle() {
		trackHttp();
		long quietSince = System.currentTimeMillis();
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// work still under way is read first: a reply it posts before it ends is then stepped
			boolean busy = httpPool.running.get() > 0 | backgroundTasks();
			busy |= step();
			if (busy) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 30) {
				if (current() != null && endSlides(current().getWindow().getDecorView())) {
					// the page the pager got to may start its own work
					quietSince = System.currentTimeMillis();
					continue;
				}
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** A pager sliding to a page gets there (the phone's slide takes a moment; the screen then shows the page); whether one slid. */
	private static boolean endSlides(View view) {
		boolean ended = false;
		if (view instanceof ViewPager) {
			try {
				java.lang.reflect.Field state = ViewPager.class.getDeclaredField("mScrollState");
				state.setAccessible(true);
				if (state.getInt(view) != ViewPager.SCROLL_STATE_IDLE) {
					java.lang.reflect.Method complete = ViewPager.class.getDeclaredMethod("completeScroll", boolean.class);
					complete.setAccessible(true);
					complete.invoke(view, true);
					ended = true;
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ended |= endSlides(((ViewGroup) view).getChildAt(i));
			}
		}
		return ended;
	}

	/**
	 * Whether the app's background tasks started with AsyncTask.execute are still at work (they run
	 * one after another; tasks on the pool itself, such as endless loops, don't count).
	 */
	private static boolean backgroundTasks() {
		Object serial = android.os.AsyncTask.SERIAL_EXECUTOR;
		try {
			java.lang.reflect.Field active = serial.getClass().getDeclaredField("mActive");
			java.lang.reflect.Field tasks = serial.getClass().getDeclaredField("mTasks");
			active.setAccessible(true);
			tasks.setAccessible(true);
			synchronized (serial) {
				return active.get(serial) != null || !((java.util.Collection<?>) tasks.get(serial)).isEmpty();
			}
		} catch (ReflectiveOperationException e) {
			return false;
		}
	}

	/** Hands the app's HTTP client the counting pool (once per client). */
	private void trackHttp() {
		try {
			java.lang.reflect.Field field = HttpRequestManager.class.getDeclaredField("client");
			field.setAccessible(true);
			AsyncHttpClient client = (AsyncHttpClient) field.get(HttpRequestManager.getInstance());
			if (client != httpPool.client) {
				client.setThreadPool(httpPool);
				httpPool.client = client;
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The phone's network thread: it runs the app's requests one after another and counts those that
	 * are queued or running. The client library (android-async-http 1.4.4) hands all its requests one
	 * shared HttpContext, so two at once can read each other's connection there, one already given
	 * back. The pool also holds each request until its reply has run on the main looper: the library
	 * holds the app's reply handler only weakly in between, and the test JVM's frequent collections
	 * would drop the reply.
	 */
	static class TrackedPool extends ThreadPoolExecutor {
		final AtomicInteger running = new AtomicInteger();
		final Map<Future<?>, Runnable> held = new ConcurrentHashMap<Future<?>, Runnable>();
		AsyncHttpClient client;

		TrackedPool() {
			super(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
			allowCoreThreadTimeOut(true);
		}

		@Override
		public Future<?> submit(Runnable request) {
			Future<?> future = super.submit(request);
			held.put(future, request);
			return future;
		}

		@Override
		public void execute(Runnable task) {
			running.incrementAndGet();
			super.execute(task);
		}

		@Override
		protected void afterExecute(Runnable task, Throwable thrown) {
			running.decrementAndGet();
		}
	}

	private boolean step() {
		// the replies of the requests done by now are on the main looper: they run here
		List<Future<?>> answered = new ArrayList<Future<?>>();
		for (Future<?> request : httpPool.held.keySet()) {
			if (request.isDone()) {
				answered.add(request);
			}
		}
		boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
		shadowOf(Looper.getMainLooper()).idle();
		httpPool.held.keySet().removeAll(answered);
		// every start, from an activity or from the app (a receiver, a service)
		ShadowActivity.IntentForResult started = shadowOf(app()).getNextStartedActivityForResult();
		if (started != null) {
			launch(started.intent, started.requestCode);
			return true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				if (i == stack.size() - 1) {
					finishTop();
				} else {
					stack.remove(i).pause().stop().destroy();
					requestCodes.remove(i);
					startIntents.remove(i);
					syncTasks();
				}
				return true;
			}
		}
		return busy;
	}

	/** The phone's media store, put in place on first use. */
	public PhoneMediaStore media() {
		if (media == null) {
			media = PhoneMediaStore.install();
		}
		return media;
	}

	/** The screen of another app that the app opened and that waits for an answer, or null. */
	public Intent outside() {
		return outside;
	}

	/** The other app's screen answers: its result goes to the app's screen below, which resumes. */
	private void answerOutside(int resultCode, Intent data) {
		Intent request = outside;
		outside = null;
		if (!stack.isEmpty()) {
			if (outsideRequestCode >= 0) {
				shadowOf(current()).receiveResult(request, resultCode, data);
			}
			stack.get(stack.size() - 1).resume();
		}
		settle();
	}

	/** The gallery (ACTION_PICK, GET_CONTENT) answers with the phone's n-th picture, newest first. */
	public void pick(int n) {
		requireOutside();
		answerOutside(Activity.RESULT_OK, new Intent().setData(media().uriOf(media().photos().get(n - 1))));
	}

	/** The camera takes a photo into the file the app named (EXTRA_OUTPUT), or hands back a small one. */
	public void shoot() throws IOException {
		requireOutside();
		Uri output = outside.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		// The photo is the same generated picture every time, whatever a phone's camera would see.
		byte[] photo = com.dalsaza.umgg.server.ShopState.solidPng(96, 0x6a, 0x1b, 0x9a);
		if (output != null) {
			PhoneMediaStore.write(media().fileOf(output), photo);
			answerOutside(Activity.RESULT_OK, null);
		} else {
			answerOutside(Activity.RESULT_OK, new Intent().putExtra("data", android.graphics.BitmapFactory.decodeByteArray(photo, 0, photo.length)));
		}
	}

	/**
	 * The crop screen keeps the whole picture: it writes it to the app's output uri and hands that
	 * back (with the picture itself as "data" when the app asks for return-data).
	 */
	public void crop() throws IOException {
		requireOutside();
		Uri output = outside.getParcelableExtra("output");
		java.io.File input = media().fileOf(outside.getData());
		byte[] picture = java.nio.file.Files.readAllBytes(input.toPath());
		if (output == null) {
			output = media().uriOf(input);
		} else {
			PhoneMediaStore.write(media().fileOf(output), picture);
		}
		Intent result = new Intent().setData(output);
		if (outside.getBooleanExtra("return-data", false)) {
			// the app asked for the cropped picture itself, as a bitmap in "data"
			result.putExtra("data", android.graphics.BitmapFactory.decodeByteArray(picture, 0, picture.length));
		}
		answerOutside(Activity.RESULT_OK, result);
	}

	private void requireOutside() {
		if (outside == null) {
			throw new IllegalStateException("no other app's screen is open");
		}
	}

	/**
	 * The phone's permission dialog, answered "allow": the screen that asked pauses under it, gets
	 * the permissions and the answer, and resumes.
	 */
	private void allowPermissions(Intent request, int requestCode) {
		String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
		ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
		top.pause();
		// Every permission asked for is granted with no choice, where a phone's dialog lets the
		// user deny.
		shadowOf(app()).grantPermissions(asked);
		int[] results = new int[asked.length];
		java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_GRANTED);
		current().onRequestPermissionsResult(requestCode, asked, results);
		top.resume();
	}

	/**
	 * The camera sees a bar code of the text (a waybill held in front of it): the next preview
	 * frame that the app's open camera waits for holds it, and the app decodes it.
	 */
	public void scan(String text) throws com.google.zxing.WriterException {
		settle();
		PhoneCamera camera = PhoneCamera.waitingForFrame();
		if (camera == null) {
			throw new IllegalStateException("no camera preview waits for a frame");
		}
		Activity scanning = current();
		camera.see(text);
		// the app decodes on a thread of its own; its answer comes back on the main looper
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end && current() == scanning && PhoneCamera.waitingForFrame() == null) {
			settle();
		}
	}

	/** Lets time pass on the phone: the main looper's clock moves on by the given seconds. */
	public void waitSeconds(double seconds) {
		// Time moves only in whole 100 ms steps, at least one. For example, 0.04 s moves the clock
		// 100 ms, and 0.25 s rounds to 3 steps, 300 ms.
		long steps = Math.max(1, Math.round(seconds * 10));
		for (int i = 0; i < steps; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			settle();
		}
	}

	/** The dialog on the screen, or null: a dialog goes with the screen it was shown over, as on a phone. */
	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		Context context = dialog.getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity && ((Activity) context).isDestroyed() ? null : dialog;
	}

	public View root() {
		Dialog dialog = shownDialog();
		if (dialog != null) {
			return dialog.getWindow().getDecorView();
		}
		return current().getWindow().getDecorView();
	}

	/** A visible view by its id name, or else by its text. */
	public View find(String idOrText) {
		View found = findNow(idOrText);
		if (found == null) {
			throw new IllegalArgumentException("no visible view " + idOrText + " on " + current().getClass().getSimpleName());
		}
		return found;
	}

	private View findNow(String idOrText) {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		View found = popup != null && popup.isShowing() ? find(popup.getContentView(), idOrText) : null;
		if (found == null) {
			found = find(root(), idOrText);
		}
		// When nothing matches in a shown dialog, the activity underneath is searched too. A tap
		// can then reach a view the dialog covers, which on a phone the dialog's window would keep
		// from being touched.
		if (found == null && root() != current().getWindow().getDecorView()) {
			found = find(current().getWindow().getDecorView(), idOrText);
		}
		return found;
	}

	private View find(View view, String idOrText) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (idOrText.equals(idName(view)) || (view instanceof TextView && idOrText.equals(((TextView) view).getText().toString()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (offPage(group, group.getChildAt(i))) {
					continue;
				}
				View hit = find(group.getChildAt(i), idOrText);
				if (hit != null) {
					return hit;
				}
			}
		}
		return null;
	}

	/**
	 * A page of a pager laid out beside its current page (the phone doesn't show it; a page that
	 * the pager slides to counts as shown at once).
	 */
	private static boolean offPage(ViewGroup group, View child) {
		if (!(group instanceof ViewPager) || group.getWidth() == 0) {
			return false;
		}
		ViewPager pager = (ViewPager) group;
		View shown = pageView(pager, pager.getCurrentItem());
		return shown != null && child != shown;
	}

	/** The view of a pager's page (null while the pager has not made it). */
	static View pageView(ViewPager pager, int position) {
		try {
			java.lang.reflect.Method info = ViewPager.class.getDeclaredMethod("infoForPosition", int.class);
			info.setAccessible(true);
			Object item = info.invoke(pager, position);
			if (item == null) {
				return null;
			}
			java.lang.reflect.Field object = item.getClass().getDeclaredField("object");
			object.setAccessible(true);
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getAdapter().isViewFromObject(pager.getChildAt(i), object.get(item))) {
					return pager.getChildAt(i);
				}
			}
			return null;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A view laid out wholly left or right of the screen, as a pager's other pages: not on view. */
	static boolean beside(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// the screen's width (a popup's or a dialog's own window may be narrower and sit anywhere on it)
		int width = view.getResources().getDisplayMetrics().widthPixels;
		return view.getWidth() > 0 && width > 0 && (at[0] >= width || at[0] + view.getWidth() <= 0);
	}

	static String idName(View view) {
		if (view.getId() == View.NO_ID || view.getId() < 0x01000000) {
			return view.getId() == View.NO_ID ? null : String.valueOf(view.getId());
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Exception e) {
			return String.valueOf(view.getId());
		}
	}

	/** A tap goes to the view, or as a touch does, to the nearest clickable view that holds it. */
	public void tap(String idOrText) {
		View view = find(idOrText);
		// A plain view that takes touches itself (a touch listener) gets the finger's down and up.
		if (!(view instanceof ViewGroup) && !view.isClickable() && !view.hasOnClickListeners() && touch(view)) {
			settle();
			return;
		}
		click(view);
	}

	private void click(View view) {
		while (!view.isClickable() && view.getParent() instanceof View) {
			if (view.getParent() instanceof AdapterView) {
				// a row of a list: the list takes the tap as a tap on that row
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				tapRow(list, view, list.getPositionForView(view));
				return;
			}
			view = (View) view.getParent();
		}
		if (view.isClickable()) {
			view.performClick();
		}
		settle();
	}

	/** A tap on a link of a text (a clickable span): the one over the given words, or else the first. */
	public void tapLink(String idOrText, String words) {
		TextView view = (TextView) find(idOrText);
		CharSequence text = view.getText();
		if (text instanceof Spanned) {
			Spanned spanned = (Spanned) text;
			for (ClickableSpan span : spanned.getSpans(0, text.length(), ClickableSpan.class)) {
				String covered = text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
				if (words == null || covered.contains(words)) {
					span.onClick(view);
					settle();
					return;
				}
			}
		}
		throw new IllegalArgumentException("no link " + (words == null ? "" : words) + " in " + idOrText);
	}

	/**
	 * A page's part: calls the JavaScript interface that the current screen's WebView registered
	 * under the name, with a text, as the page's script does with name.method(text).
	 */
	public void callJavascript(String name, String method, String text) {
		WebView webView = webView(current().getWindow().getDecorView());
		if (webView == null) {
			throw new IllegalArgumentException("no web page on " + current().getClass().getSimpleName());
		}
		Object bridge = shadowOf(webView).getJavascriptInterface(name);
		if (bridge == null) {
			throw new IllegalArgumentException("the page has no interface " + name);
		}
		try {
			java.lang.reflect.Method call = bridge.getClass().getMethod(method, String.class);
			call.setAccessible(true);
			call.invoke(bridge, text);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no " + name + "." + method + "(text): " + e);
		}
		settle();
	}

	private static WebView webView(View view) {
		if (view instanceof WebView && view.getVisibility() == View.VISIBLE) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				WebView found = webView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Types into a field: the finger's tap focuses it first (the field left loses its focus), and
	 * the keyboard enters the words at the cursor, which ends after them (they replace the text).
	 */
	public void type(String id, String text) {
		EditText field = (EditText) find(id);
		field.requestFocus();
		field.setText("");
		field.getText().insert(0, text);
		settle();
	}

	public void item(String listId, int position) {
		View found = find(listId);
		ViewPager pager = viewIn(found, ViewPager.class);
		if (found instanceof ViewPager || (listIn(found) == null && pager != null)) {
			// a pager (not a list that holds one in a header): swipe to the page and tap the page
			// it shows once it has moved (a looping pager may jump on from there)
			pager.setCurrentItem(position, false);
			shadowOf(Looper.getMainLooper()).idle();
			View shown = pageView(pager, pager.getCurrentItem());
			if (shown != null) {
				shown.performClick();
			}
			settle();
			return;
		}
		AdapterView<?> list = list(listId);
		tapRow(list, row(list, position), position);
	}

	/** A finger's tap on a row: it comes down on the row first (the list's touch listeners see where), then the list takes the tap. */
	private void tapRow(AdapterView<?> list, View row, int position) {
		long now = SystemClock.uptimeMillis();
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The finger's down is followed by ACTION_CANCEL and the item click is called directly,
		// where on a phone the finger lifts with ACTION_UP and the list's own touch handling makes
		// the click.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		settle();
	}

	/**
	 * Swipes a row of a list sideways by dx pixels (negative: to the left), as a finger does: down
	 * on the row's middle, moves, up; then lets the row's animations run.
	 */
	public void swipe(String listId, int position, float dx) {
		AdapterView<?> list = list(listId);
		View row = row(list, position);
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x + dx, y, 0));
		waitSeconds(0.5);
	}


	/** A finger's down and up on the middle of a view; whether the view took the touch. */
	private boolean touch(View view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		if (taken) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		}
		return taken;
	}

	/** The list with that id: the view itself, or the first list inside it (a list in a wrapper view). */
	private AdapterView<?> list(String listId) {
		View view = find(listId);
		AdapterView<?> list = listIn(view);
		if (list == null) {
			throw new IllegalArgumentException("no list in " + listId);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** Drags a finger down over a view from its top (a pull to refresh), then lifts it. */
	public void pull(String idOrText) {
		View view = find(idOrText);
		float x = view.getWidth() / 2f;
		float y = 1;
		long time = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
		}
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 250, android.view.MotionEvent.ACTION_UP, x, y + 800, 0));
		settle();
	}

	/**
	 * Scrolls a view's content on to its end, as a finger's flings do: a list (or the list inside a
	 * list view of the app's own) is moved on to its last row, then the finger drags up over the
	 * view from its lower part and lifts (a paging list then asks for its next page).
	 */
	public void scroll(String idOrText) {
		View view = find(idOrText);
		AdapterView<?> inside = listIn(view);
		if (inside instanceof AbsListView) {
			AbsListView list = (AbsListView) inside;
			for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
				list.scrollListBy(list.getHeight() / 2);
				waitSeconds(0.1);
			}
		}
		View window = view.getRootView();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() - 2;
		long time = android.os.SystemClock.uptimeMillis();
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 50, android.view.MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
		}
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 1100, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
		settle();
	}

	/** Switches the phone's network on (Wi-Fi) or off. */
	public void network(boolean on) {
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED) : null);
		settle();
	}

	/** The list a view is or holds (a list wrapped in a paging or refreshing layout). */
	public static AdapterView<?> listIn(View view) {
		return viewIn(view, AdapterView.class);
	}

	/** The view itself if it is of the type, else the first one of the type inside it, or null. */
	private static <T extends View> T viewIn(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = viewIn(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The row of a list at a position (counting its header rows), scrolled onto the screen first. */
	private View row(AdapterView<?> list, int position) {
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		if (row == null) {
			throw new IllegalArgumentException("no row " + position + " in the list (" + list.getFirstVisiblePosition() + "-" + list.getLastVisiblePosition() + " of " + list.getCount() + ")");
		}
		return row;
	}

	/**
	 * Swipes a list until the row at the position (counting header rows) is at the top of the
	 * screen, or the list's end shows.
	 */
	public void scroll(String listId, int position) {
		list(listId).setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		settle();
	}

	/** A long press on a visible view (by id or text): its long-click listener runs. */
	public void hold(String idOrText) {
		View view = find(idOrText);
		while (!view.isLongClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performLongClick();
		settle();
	}

	/** A long press on a row of a list: the list's long-click listener gets the row, else the row's own. */
	public void hold(String listId, int position) {
		AdapterView<?> list = list(listId);
		View row = row(list, position);
		if (list.getOnItemLongClickListener() == null || !list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position))) {
			row.performLongClick();
		}
		settle();
	}

	/** A tap near the right end of a list's row, where a swiped row shows its menu's buttons. */
	public void tapRowEnd(String listId, int position) {
		AdapterView<?> list = list(listId);
		View row = row(list, position);
		float x = list.getWidth() - 10;
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** Taps a view (by id or text) inside one row of a list. */
	public void tapIn(String listId, int position, String idOrText) {
		View found = find(row(list(listId), position), idOrText);
		if (found == null) {
			throw new IllegalArgumentException("no visible view " + idOrText + " in row " + position + " of " + listId);
		}
		click(found);
	}

	/**
	 * Presses and holds a row of a list, moves the finger to the place of another row and lets go
	 * (a drag, as to reorder a list).
	 */
	public void drag(String listId, int from, int to) {
		AdapterView<?> list = list(listId);
		View start = row(list, from);
		float x = start.getWidth() / 2f;
		float y = start.getTop() + start.getHeight() / 2f;
		View end = row(list, to);
		float endY = end.getTop() + end.getHeight() / 2f;
		long downTime = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		for (int step = 1; step <= 10; step++) {
			float stepY = y + (endY - y) * step / 10;
			list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, stepY, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
		settle();
	}

	public void back() {
		Dialog dialog = shownDialog();
		if (outside != null) {
			answerOutside(Activity.RESULT_CANCELED, null);
			return;
		} else if (dialog != null) {
			dialog.onBackPressed();
		} else {
			Activity activity = current();
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle();
	}

	public String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The current screen: its activity, its visible texts by view id, a dialog and the last toast. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Activity activity = current();
		out.append("activity: ").append(activity == null ? "(none)" : activity.getClass().getName()).append('\n');
		if (activity != null) {
			texts(activity.getWindow().getDecorView(), out, "  ");
		}
		Dialog dialog = shownDialog();
		if (dialog != null) {
			out.append("dialog:\n");
			texts(dialog.getWindow().getDecorView(), out, "  ");
		}
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			out.append("popup:\n");
			texts(popup.getContentView(), out, "  ");
		}
		if (outside != null) {
			out.append("other app: ").append(outside.getAction()).append(outside.getData() == null ? "" : " " + outside.getData())
					.append(" (answer: pick <n> | shoot | crop | back)\n");
		}
		if (lastToast() != null) {
			out.append("toast: ").append(lastToast()).append('\n');
		}
		return out.toString();
	}

	/** The visible texts of a screen, one "id: text" line each. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		texts(view, out, "");
		return out.toString();
	}

	private static void texts(View view, StringBuilder out, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String id = idName(view);
			out.append(indent).append(id == null ? "-" : id).append(": ").append(((TextView) view).getText())
					.append(view.isSelected() ? " (selected)" : "").append('\n');
		}
		if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
			String id = idName(view);
			out.append(indent).append(id == null ? "-" : id).append(": page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (offPage(group, group.getChildAt(i))) {
					continue;
				}
				texts(group.getChildAt(i), out, indent);
			}
		}
	}

	/** An intent from "name" or "name=value" words: action=, data=, name:int=5, else a text extra. */
	public static Intent intentOf(Intent intent, String[] words, int from) {
		for (int i = from; i < words.length; i++) {
			int eq = words[i].indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = words[i].substring(0, eq);
			String value = words[i].substring(eq + 1);
			if (key.equals("action")) {
				intent.setAction(value);
			} else if (key.equals("data")) {
				intent.setData(Uri.parse(value));
			} else if (key.endsWith(":int")) {
				intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
			} else {
				intent.putExtra(key, value);
			}
		}
		return intent;
	}
}
