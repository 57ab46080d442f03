/*
 * Builds a character trie from a raw word list and scans text for the words in it.
 * initSensitiveWords reads the list into a fresh tree and swaps it in only when reading is done,
 * so a scan running meanwhile sees either the previous tree or the complete new one. Before the
 * first load the tree is empty and nothing matches. Each node is a HashMap from Character to child
 * node, and a node that ends a word also holds the key isEnd.
 */
package mall.jzwp.live.util;

import android.content.Context;

import com.qualeza.latte.app.Latte;
import com.qualeza.latte.util.log.LatteLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mall.jzwp.live.R;

/**
 * 敏感词检测（DFA）：词库为 res/raw/live2_sensitive_words.txt，每行一个词
 */
public class SensitiveWordCheckUtils {

    private static final String END = "isEnd";
    /**
     * 词库树，加载完成后整体替换，可在其他线程加载
     */
    private volatile Map<Object, Object> sensitiveWordMap = new HashMap<>();

    /**
     * Blank lines and surrounding spaces are dropped. On a read error, the words read so far are
     * still installed.
     */
    public void initSensitiveWords() {
        Context context = Latte.getApplicationContext();
        Map<Object, Object> root = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.live2_sensitive_words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                addWord(root, line.trim());
            }
        } catch (IOException e) {
            LatteLogger.e("sensitive words", e.toString());
        }
        sensitiveWordMap = root;
    }

    @SuppressWarnings("unchecked")
    private void addWord(Map<Object, Object> root, String word) {
        if (word.isEmpty()) return;
        Map<Object, Object> node = root;
        for (int i = 0; i < word.length(); i++) {
            // Boxed to Character so that the key equals the boxed char that checkWord looks up.
            Character c = word.charAt(i);
            Map<Object, Object> next = (Map<Object, Object>) node.get(c);
            if (next == null) {
                next = new HashMap<>();
                node.put(c, next);
            }
            node = next;
        }
        // END is a String key, so it cannot collide with the Character keys in the same map.
        node.put(END, true);
    }

    /**
     * 文本中含有的敏感词（最小匹配：命中最短的词即止）
     */
    public List<String> getSensitiveWordMinMatch(String text) {
        List<String> words = new ArrayList<>();
        if (text == null) return words;
        int i = 0;
        // A found word is skipped whole. With the words "ab" and "bc", the text "abc" yields only
        // "ab", because the scan resumes at "c" and no word starts there.
        while (i < text.length()) {
            int length = checkWord(text, i);
            if (length > 0) {
                words.add(text.substring(i, i + length));
                i += length;
            } else {
                i++;
            }
        }
        return words;
    }

    @SuppressWarnings("unchecked")
    private int checkWord(String text, int begin) {
        Map<Object, Object> node = sensitiveWordMap;
        for (int i = begin; i < text.length(); i++) {
            node = (Map<Object, Object>) node.get(text.charAt(i));
            if (node == null) return 0;
            // Returns at the first node that ends a word. With the words "ab" and "abc" in the
            // list, "abcd" matches only "ab". A return of 0 means no word starts at begin.
            if (node.containsKey(END)) return i - begin + 1;
        }
        return 0;
    }
}
