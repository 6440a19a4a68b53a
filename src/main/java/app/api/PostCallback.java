/*
 * Turns a news JSON response into NewsItem objects held in the shared static list
 * NewsFragment.newsItems, then refreshes the news screen. A first load clears the list, appends
 * each item and runs UpdateNewsListAction. An update merges items by id and refreshes the existing
 * fragment. When isFallback is set, a request error is handed back to the ContentApi with the same
 * position and update flag instead of being reported.
 */
package app.api;

import app.media.XmlUtils;

import com.dorratro.config.App;

import java.util.ArrayList;

import academy.NewsItem;
import academy2.NewsFragment;
import errors.ApiError;
import network.ApiCallback;
import app.api.ApiEndpoints.ContentApi;
import runtime.NullChecks;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostCallback implements ApiCallback {
    public final boolean isUpdate;
    /**
     * When true, onError calls getPost again with false as its last argument, and does not log or
     * show a toast.
     */
    public final boolean isFallback;
    public final ContentApi fallbackCallback;
    /**
     * Passed back unchanged to getPost on the fallback path.
     */
    public final int position;

    public PostCallback(boolean isUpdate, boolean isFallback, ContentApi fallbackCallback, int position) {
        this.isUpdate = isUpdate;
        this.isFallback = isFallback;
        this.fallbackCallback = fallbackCallback;
        this.position = position;
    }

    @Override
    public void onError(ApiError error) {
        NullChecks.checkNotNullParameter(error, "error");
        if (isFallback) {
            fallbackCallback.getPost(position, isUpdate, false);
            return;
        }
        XmlUtils.logMessage("getPost ==> Error => " + error, null, 6);
        String message = AppFonts.app.errorMessage;
        NullChecks.checkNotNullParameter(message, "message");
        // Unlike courses, the error toast appears for updates as well as for first loads.
        ToastHandler.showToast(1, App.AppContext.getActivity(), message);
        // As for courses, a failed first load hides the main progress bar again.
        if (!isUpdate) {
            App.AppContext.runAction(ShowMainActivityAction.INSTANCE);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        NullChecks.checkNotNullParameter(response, "response");
        try {
            XmlUtils.logMessage("getPost ==> " + response, null, 6);
            // When the server flags an error, nothing is parsed, no action runs and the list stays
            // as it was.
            if (!response.getBoolean("error")) {
                if (!isUpdate) {
                    // Cleared only on a first load; an update keeps earlier items until they are
                    // replaced by id.
                    NewsFragment.newsItems.clear();
                }
                JSONArray arrayData = response.getJSONArray("data");
                int length = arrayData.length();
                for (int i = 0; i < length; i++) {
                    JSONObject objData = arrayData.getJSONObject(i);
                    NullChecks.checkNotNullExpressionValue(objData, "arrayData.getJSONObject(i)");
                    NewsItem news = new NewsItem(0);
                    String id = objData.getString("id");
                    NullChecks.checkNotNullExpressionValue(id, "objData.getString(\"id\")");
                    news.id = id;
                    String title = objData.getString("title");
                    NullChecks.checkNotNullExpressionValue(title, "objData.getString(\"title\")");
                    news.title = title;
                    String picture = objData.getString("picture");
                    NullChecks.checkNotNullExpressionValue(picture, "objData.getString(\"picture\")");
                    news.image = picture;
                    String content = objData.getString("content");
                    NullChecks.checkNotNullExpressionValue(content, "objData.getString(\"content\")");
                    // A real "\r\n" becomes one newline, and a lone "\r" becomes "\n" below.
                    String replaced = content.replace("\r\n", "\n");
                    String replaced2 = replaced.replace("\n", "\n");
                    String replaced3 = replaced2.replace("\r", "\n");
                    // Literal escape text is handled after the real control characters. A literal
                    // backslash-r backslash-n pair becomes one newline, so a\r\nb with literal
                    // backslashes gives a, one newline, b. Any literal backslash-r or backslash-n
                    // left over then becomes a newline of its own, unlike courses, where a literal
                    // backslash-r is removed.
                    String replaced4 = replaced3.replace("\\r\\n", "\n");
                    String replaced5 = replaced4.replace("\\r", "\n");
                    news.content = replaced5.replace("\\n", "\n");
                    String time = objData.getString("time");
                    NullChecks.checkNotNullExpressionValue(time, "objData.getString(\"time\")");
                    news.date = time;
                    if (isUpdate) {
                        ArrayList<NewsItem> arrayList = NewsFragment.newsItems;
                        // An equal item already present is skipped. Otherwise every entry with the
                        // same id is replaced, and the item is appended only if none matched.
                        if (!arrayList.contains(news)) {
                            boolean notFound = true;
                            int size = arrayList.size();
                            for (int i2 = 0; i2 < size; i2++) {
                                ArrayList<NewsItem> arrayList2 = NewsFragment.newsItems;
                                if (NullChecks.areEqual(arrayList2.get(i2).id, objData.getString("id"))) {
                                    arrayList2.set(i2, news);
                                    notFound = false;
                                }
                            }
                            if (notFound) {
                                NewsFragment.newsItems.add(news);
                            }
                        }
                    } else {
                        NewsFragment.newsItems.add(news);
                    }
                }
                // Reached only when the whole list parsed, so an exception partway through skips
                // the refresh.
                if (isUpdate) {
                    NewsFragment fragment = NewsFragment.instance;
                    if (fragment != null) {
                        fragment.refreshList();
                    } else {
                        NullChecks.throwUninitializedPropertyAccessException("instance");
                    }
                } else {
                    App.AppContext.runAction(UpdateNewsListAction.INSTANCE);
                }
            }
        } catch (Exception e) {
            // Items parsed before the failure stay in the list. The toast shows in both modes, but
            // the main progress bar is hidden only on a first load.
            ContentAdapterHelper.logError("getPost ==> catch => ", e, null, 6);
            String message = AppFonts.app.exceptionMessage;
            NullChecks.checkNotNullParameter(message, "message");
            ToastHandler.showToast(1, App.AppContext.getActivity(), message);
            if (!isUpdate) {
                App.AppContext.runAction(ShowMainActivityErrorAction.INSTANCE);
            }
        }
    }
}
