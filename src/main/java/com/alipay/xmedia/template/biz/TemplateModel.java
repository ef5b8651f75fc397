/*
 * Keeps one editable set of template elements: texts, pasters, filters, music and fonts, each in
 * its own map keyed by the element's key, plus a single beauty-face element, a key and a version.
 * Content arrives through the two addTemplate overloads. Each copies key and version, then runs
 * one merge per element kind, reading either a Template's public fields or another model's
 * getters. Merges overwrite entries by key without checking editability. After that, callers edit
 * entries with add, update and remove methods that respect each element's canEdit flag, and read
 * them back through getters that return null for an empty kind. Every map is a LinkedHashMap
 * created on first insertion, so iteration follows first-insertion order; most methods lock on the
 * instance.
 */
package com.alipay.xmedia.template.biz;

import android.text.TextUtils;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.template.api.bean.APMTemplateOperator;
import com.alipay.xmedia.template.api.bean.BeautyFaceElem;
import com.alipay.xmedia.template.api.bean.FilterElem;
import com.alipay.xmedia.template.api.bean.FontElem;
import com.alipay.xmedia.template.api.bean.MusicElem;
import com.alipay.xmedia.template.api.bean.PasterElem;
import com.alipay.xmedia.template.api.bean.TextElem;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class TemplateModel implements APMTemplateOperator {

    /**
     * Debug logger obtained from UnzipUtils; every rejected or accepted edit below writes one line
     * to it, which is the only trace a caller gets of a silently ignored call.
     */
    private static final Logger mLogger = UnzipUtils.getLogger("TemplateModel");

    /**
     * Identity of the last template merged in; each addTemplate call overwrites both even when the
     * source values are null, and resetTemplate leaves them unchanged.
     */
    private String mKey, mVersion;
    /**
     * Held as one object rather than a map; a merge from a Template updates enable and level in
     * place when one already exists, while a merge from a model or setBeautyElem swaps the
     * reference.
     */
    private BeautyFaceElem beautyFace;

    /**
     * All four maps, and mFontMap further down, stay null until the first add or merge of their
     * kind, and every reader treats null and empty alike; mPreviewTextMap backs the text methods
     * and mWatermarkMap backs the paster methods.
     */
    private Map<String, TextElem> mPreviewTextMap = null;
    private Map<String, PasterElem> mWatermarkMap = null;
    private Map<String, FilterElem> mFilterMap = null;
    private Map<String, MusicElem> mMusicMap = null;

    /**
     * Entry point for a parsed Template: ignores null, takes its id and version, then merges each
     * element list; each merge touches only its own map or field, so their order does not change
     * the outcome.
     */
    synchronized void addTemplate(Template model) {
        if (model == null) {
            return;
        }

        this.mKey = model.id;
        this.mVersion = model.version;

        mergeTexts(model);

        mergeWatermark(model);

        mergeFilter(model);

        mergeMusic(model);

        mergeBeautyFace(model);

        mergeFont(model);
    }

    @Override
    public synchronized void addTemplate(TemplateModel model) {
        if (model == null) {
            return;
        }

        mergeTemplate(model);
    }

    @Override
    public synchronized void resetTemplate() {
        if (mPreviewTextMap != null) {
            mPreviewTextMap.clear();
        }
        if (mWatermarkMap != null) {
            mWatermarkMap.clear();
        }
        if (mFilterMap != null) {
            mFilterMap.clear();
        }
        if (mMusicMap != null) {
            mMusicMap.clear();
        }
        if (mFontMap != null) {
            mFontMap.clear();
        }
    }

    /**
     * The has-checks treat a never-created map the same as an empty one, matching the getters,
     * which return null in both cases.
     */
    public boolean hasFilter() {
        if (mFilterMap != null && !mFilterMap.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean hasMusic() {
        if (mMusicMap != null && !mMusicMap.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean hasFont() {
        if (mFontMap != null && !mFontMap.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean hasPaster() {
        if (mWatermarkMap != null && !mWatermarkMap.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean hasTexts() {
        if (mPreviewTextMap != null && !mPreviewTextMap.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first non-null filter in map order, which is the order keys were first inserted.
     * Example: filters keyed b then a, then a re-added, still yield b, because re-putting an
     * existing key in a LinkedHashMap keeps its original slot.
     */
    public FilterElem getSelectedFilter() {
        if (hasFilter()) {
            for (Map.Entry<String, FilterElem> entry : mFilterMap.entrySet()) {
                if (entry.getValue() != null) {
                    return entry.getValue();
                }
            }
        }

        return null;
    }

    @Override
    public synchronized Collection<TextElem> getTextElems() {
        if (mPreviewTextMap == null || mPreviewTextMap.isEmpty()) {
            return null;
        }
        return mPreviewTextMap.values();
    }

    @Override
    public synchronized void addTextElem(TextElem elem) {
        // The element's key is the map key, so an element without one cannot be stored and is
        // dropped.
        if (elem == null || TextUtils.isEmpty(elem.key)) {
            mLogger.d("addTextElem empty~");
            return;
        }

        if (mPreviewTextMap == null) {
            mPreviewTextMap = new LinkedHashMap<>();
        }

        // Add inserts new keys freely, but replaces an existing entry only when that entry's
        // canEdit() is true. Example: a locked element under key title stays, and the incoming one
        // is discarded with only a log line.
        TextElem oldText = mPreviewTextMap.get(elem.key);
        if (oldText != null && !oldText.canEdit()) { // 如果已经存在，且不可编辑
            mLogger.d("addTextElem can't editable~");
            return;
        }

        mLogger.d("addTextElem text=" + elem);
        mPreviewTextMap.put(elem.key, elem);
    }

    @Override
    public synchronized void removeTextElem(TextElem elem) {
        // Removal ignores canEdit, so a locked element can still be removed, and matching is by
        // key alone, so any element carrying the same key removes the stored one.
        if (elem == null || TextUtils.isEmpty(elem.key) || mPreviewTextMap == null
            || mPreviewTextMap.isEmpty()) {
            mLogger.d("removeTextElem empty~");
            return;
        }

        mLogger.d("removeTextElem elem=" + elem);
        mPreviewTextMap.remove(elem.key);
    }

    @Override
    public synchronized void updateTextElem(TextElem newElem) {
        // Unlike add, update never creates an entry: the key must already be present, and an empty
        // or missing map rejects every update.
        if (mPreviewTextMap == null || mPreviewTextMap.isEmpty() || newElem == null || TextUtils.isEmpty(newElem.key)) {
            mLogger.d("updateTextElem empty~");
            return;
        }
        TextElem oldElem = null;
        if (mPreviewTextMap.containsKey(newElem.key)) {
            oldElem = mPreviewTextMap.get(newElem.key);
        } else { // 原来的map中没有，说明不能编辑,直接return
            mLogger.d("updateTextElem has no Key~");
            return;
        }

        // Only a stored element that is present and not editable blocks the replacement; otherwise
        // the new object takes the key's existing position in the map.
        if (oldElem != null && !oldElem.canEdit()) {
            mLogger.d("updateTextElem can't editable~");
            return;
        }
        mLogger.d("updateTextElem text=" + newElem);
        mPreviewTextMap.put(newElem.key, newElem);
    }


    @Override
    public synchronized Collection<MusicElem> getMusicElems() {
        if (mMusicMap == null || mMusicMap.isEmpty()) {
            return null;
        }
        return mMusicMap.values();
    }

    /**
     * Shared like the other maps: created by addFontElem or a font merge, read by the font getter
     * and has-check, and cleared by resetTemplate.
     */
    private Map<String, FontElem> mFontMap = null;
    @Override
    public synchronized Collection<FontElem> getFontElems() {
        // Same contract as the other getters: null when no fonts, otherwise a view backed by the
        // map.
        if (mFontMap == null || mFontMap.isEmpty()) {
            return null;
        }

        return mFontMap.values();
    }

    @Override
    public synchronized void updateMusicElem(MusicElem newElem) {
        if (mMusicMap == null || mMusicMap.isEmpty() || newElem == null || TextUtils.isEmpty(newElem.key)) {
            mLogger.d("updateMusicElem empty~");
            return;
        }
        MusicElem oldElem = null;
        if (mMusicMap.containsKey(newElem.key)) {
            oldElem = mMusicMap.get(newElem.key);
        } else { // map中没有，说明不能编辑,直接return
            mLogger.d("updateMusicElem has no Key~");
            return;
        }

        if (oldElem != null && !oldElem.canEdit()) {
            mLogger.d("updateMusicElem can't editable~");
            return;
        }
        mLogger.d("updateMusicElem music=" + newElem);
        mMusicMap.put(newElem.key, newElem);
    }

    // 同步更新字体
    @Override
    public synchronized void updateFontElem(FontElem newElem) {
        // Same key-must-exist and canEdit rules as the other updates, applied to the font map.
        if (mFontMap == null || mFontMap.isEmpty() || newElem == null || TextUtils.isEmpty(newElem.key)) {
            mLogger.d("updateFontElem empty~");
            return;
        }
        FontElem oldElem = null;
        if (mFontMap.containsKey(newElem.key)) {
            oldElem = mFontMap.get(newElem.key);
        } else { // map中没有，说明不能编辑,直接return
            mLogger.d("updateFontElem has no Key~");
            return;
        }

        if (oldElem != null && !oldElem.canEdit()) {
            mLogger.d("updateFontElem can't editable~");
            return;
        }
        mLogger.d("updateFontElem music=" + newElem);
        mFontMap.put(newElem.key, newElem);
    }

    @Override
    public synchronized void addFontElem(FontElem elem) {
        if (elem == null || TextUtils.isEmpty(elem.key)) {
            mLogger.d("addFontElem empty~");
            return;
        }

        if (mFontMap == null) {
            mFontMap = new LinkedHashMap<>();
        }

        FontElem oldMusic = mFontMap.get(elem.key);
        if (oldMusic != null && !oldMusic.canEdit()) { // 如果已经存在，且不可编辑
            mLogger.d("addFontElem can't editable~");
            return;
        }

        mLogger.d("addFontElem font=" + elem);
        mFontMap.put(elem.key, elem);
    }

    @Override
    public synchronized void removeFontElem(FontElem elem) {
        if (elem == null || TextUtils.isEmpty(elem.key) || mFontMap == null
                || mFontMap.isEmpty()) {
            mLogger.d("removeFontElem empty~");
            return;
        }

        mLogger.d("removeFontElem elem=" + elem);
        mFontMap.remove(elem.key);
    }

    @Override
    public synchronized void addMusicElem(MusicElem elem) {
        if (elem == null || TextUtils.isEmpty(elem.key)) {
            mLogger.d("addMusicElem empty~");
            return;
        }

        if (mMusicMap == null) {
            mMusicMap = new LinkedHashMap<>();
        }

        MusicElem oldMusic = mMusicMap.get(elem.key);
        if (oldMusic != null && !oldMusic.canEdit()) { // 如果已经存在，且不可编辑
            mLogger.d("addMusicElem can't editable~");
            return;
        }

        mLogger.d("addMusicElem music=" + elem);
        mMusicMap.put(elem.key, elem);
    }

    @Override
    public synchronized void removeMusicElem(MusicElem elem) {
        if (elem == null || TextUtils.isEmpty(elem.key) || mMusicMap == null
            || mMusicMap.isEmpty()) {
            mLogger.d("removeMusicElem empty~");
            return;
        }

        mLogger.d("removeMusicElem elem=" + elem);
        mMusicMap.remove(elem.key);
    }

    @Override
    public synchronized Collection<PasterElem> getPasters() {
        if (mWatermarkMap == null || mWatermarkMap.isEmpty()) {
            return null;
        }
        return mWatermarkMap.values();
    }

    @Override
    public synchronized void updatePasterElem(PasterElem newElem) {
        if (mWatermarkMap == null || mWatermarkMap.isEmpty() || newElem == null || TextUtils.isEmpty(newElem.key)) {
            mLogger.d("updatePasterElem empty~");
            return;
        }
        PasterElem oldElem = null;
        if (mWatermarkMap.containsKey(newElem.key)) {
            oldElem = mWatermarkMap.get(newElem.key);
        } else { // map 中没有，说明不能编辑,直接return
            mLogger.d("updatePasterElem has no key~");
            return;
        }

        if (oldElem != null && !oldElem.canEdit()) {
            mLogger.d("updatePasterElem can't editable~");
            return;
        }
        mLogger.d("updatePasterElem paster=" + newElem);
        mWatermarkMap.put(newElem.key, newElem);
    }

    @Override
    public synchronized void addPasterElem(PasterElem elem) {
        if (elem == null || TextUtils.isEmpty(elem.key)) {
            mLogger.d("addPasterElem empty~");
            return;
        }

        if (mWatermarkMap == null) {
            mWatermarkMap = new LinkedHashMap<>();
        }

        PasterElem oldPaster = mWatermarkMap.get(elem.key);
        if (oldPaster != null && !oldPaster.canEdit()) { // 如果已经存在，且不可编辑
            mLogger.d("addPasterElem can't editable~");
            return;
        }

        mLogger.d("addPasterElem elem=" + elem);
        mWatermarkMap.put(elem.key, elem);
    }

    @Override
    public synchronized void removePasterElem(PasterElem elem) {
        if (elem == null || TextUtils.isEmpty(elem.key) || mWatermarkMap == null
            || mWatermarkMap.isEmpty()) {
            mLogger.d("removePasterElem empty~");
            return;
        }

        mLogger.d("removePasterElem elem=" + elem);
        mWatermarkMap.remove(elem.key);
    }

    @Override
    public synchronized Collection<FilterElem> getFilters() {
        if (mFilterMap == null || mFilterMap.isEmpty()) {
            return null;
        }
        return mFilterMap.values();
    }

    @Override
    public synchronized void updateFilterElem(FilterElem newElem) {
        if (mFilterMap == null || mFilterMap.isEmpty() || newElem == null || TextUtils.isEmpty(newElem.key)) {
            mLogger.d("updateFilterElem empty~");
            return;
        }
        FilterElem oldElem = null;
        if (mFilterMap.containsKey(newElem.key)) {
            oldElem = mFilterMap.get(newElem.key);
        } else { // map 中没有，说明不能编辑,直接return
            mLogger.d("updateFilterElem has no key");
            return;
        }

        if (oldElem != null && !oldElem.canEdit()) {
            mLogger.d("updateFilterElem can't editable~");
            return;
        }
        mLogger.d("updateFilterElem filter=" + newElem);
        mFilterMap.put(newElem.key, newElem);
    }

    @Override
    public synchronized void addFilterElem(FilterElem elem) {
        if (elem == null || TextUtils.isEmpty(elem.key)) {
            mLogger.d("addFilterElem empty~");
            return;
        }

        if (mFilterMap == null) {
            mFilterMap = new LinkedHashMap<>();
        }

        FilterElem oldFilter = mFilterMap.get(elem.key);
        if (oldFilter != null && !oldFilter.canEdit()) { // 如果已经存在，且不可编辑
            mLogger.d("addFilterElem can't editable~");
            return;
        }

        mLogger.d("addFilterElem filter=" + elem);
        mFilterMap.put(elem.key, elem);
    }

    @Override
    public synchronized void removeFilterElem(FilterElem elem) {
        if (elem == null || TextUtils.isEmpty(elem.key) || mFilterMap == null
            || mFilterMap.isEmpty()) {
            mLogger.d("removeFilterElem empty~");
            return;
        }

        mLogger.d("removeFilterElem filter=" + elem);
        mFilterMap.remove(elem.key);
    }

    @Override
    public synchronized BeautyFaceElem getBeautyFace() {
        return beautyFace;
    }

    @Override
    public synchronized void setBeautyElem(BeautyFaceElem beauty) {
        mLogger.d("setBeauty elem=" + beauty);
        beautyFace = beauty;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String getVersion() {
        return mVersion;
    }

    /**
     * Takes key and version from the source's getters, then merges each kind; each source getter
     * locks the source model while this model's lock is held.
     */
    private synchronized void mergeTemplate(TemplateModel model) {
        if (model == null) {
            return;
        }

        this.mKey = model.getKey();
        this.mVersion = model.getVersion();

        mergeTexts(model);

        mergeWatermark(model);

        mergeFilter(model);

        mergeMusic(model);

        mergeBeautyFace(model);

        mergeFont(model);
    }

    /**
     * Replaces the reference only when the source has one, so merging a model without a beauty
     * face keeps the current one.
     */
    private synchronized void mergeBeautyFace(TemplateModel model) {

        if (model.getBeautyFace() != null) {
            this.beautyFace = model.getBeautyFace();
        }
    }

    /**
     * Copies each keyed text element of the source in its iteration order, skipping empty keys and
     * overwriting existing keys regardless of canEdit. The element objects themselves are put, so
     * both models end up sharing the same instances.
     */
    private synchronized void mergeTexts(TemplateModel model) {
        if (model.getTextElems() == null || model.getTextElems().isEmpty()) {
            return;
        }
        mLogger.d("mergeTexts model~");

        if (mPreviewTextMap == null) {
            mPreviewTextMap = new LinkedHashMap<>();
        }

        for (TextElem textElem : model.getTextElems()) { // 复制过去
            if (TextUtils.isEmpty(textElem.key)) {
                continue;
            }
            mPreviewTextMap.put(textElem.key, textElem);
        }
    }

    /**
     * Same merge as mergeTexts, but from the source's pasters into the watermark map.
     */
    private synchronized void mergeWatermark(TemplateModel model) {
        if (model.getPasters() == null || model.getPasters().isEmpty()) {
            return;
        }
        mLogger.d("mergeWatermark model~");

        if (mWatermarkMap == null) {
            mWatermarkMap = new LinkedHashMap<>();
        }

        for (PasterElem pasterElem : model.getPasters()) { // 复制过去
            if (TextUtils.isEmpty(pasterElem.key)) {
                continue;
            }
            mWatermarkMap.put(pasterElem.key, pasterElem);
        }
    }

    /**
     * Same merge from the source's filters; an overwritten key keeps its place, which can change
     * what getSelectedFilter returns only if new keys land ahead of it.
     */
    private synchronized void mergeFilter(TemplateModel model) {
        if (model.getFilters() == null || model.getFilters().isEmpty()) {
            return;
        }
        mLogger.d("mergeFilter model~");

        if (mFilterMap == null) {
            mFilterMap = new LinkedHashMap<>();
        }

        for (FilterElem filterElem : model.getFilters()) { // 复制过去
            if (TextUtils.isEmpty(filterElem.key)) {
                continue;
            }
            mFilterMap.put(filterElem.key, filterElem);
        }
    }

    /**
     * Same merge from the source's music elements; a source with none leaves this map untouched,
     * even uncreated.
     */
    private synchronized void mergeMusic(TemplateModel model) {
        if (model.getMusicElems() == null || model.getMusicElems().isEmpty()) {
            return;
        }
        mLogger.d("mergeMusic model~");

        if (mMusicMap == null) {
            mMusicMap = new LinkedHashMap<>();
        }

        for (MusicElem musicElem : model.getMusicElems()) { // 复制过去
            if (TextUtils.isEmpty(musicElem.key)) {
                continue;
            }
            mMusicMap.put(musicElem.key, musicElem);
        }
    }

    /**
     * Same merge from the source's fonts, skipping empty keys.
     */
    private synchronized void mergeFont(TemplateModel model) {
        if (model.getFontElems() == null || model.getFontElems().isEmpty()) {
            return;
        }
        mLogger.d("mergeFont model~");

        if (mFontMap == null) {
            mFontMap = new LinkedHashMap<>();
        }

        for (FontElem fontElem : model.getFontElems()) { // 复制过去
            if (TextUtils.isEmpty(fontElem.key)) {
                continue;
            }
            mFontMap.put(fontElem.key, fontElem);
        }
    }

    /**
     * When this model already has a beauty face, only enable and level are copied into it, so that
     * object, possibly shared with a caller or another model, changes in place and keeps its other
     * fields; otherwise the template's object is adopted.
     */
    private synchronized void mergeBeautyFace(Template template) {
        if (template.beautyFace == null) {
            return;
        }

        mLogger.d("mergeBeautyFace template~");

        if (beautyFace == null) {
            beautyFace = template.beautyFace;
        } else {
            beautyFace.enable = template.beautyFace.enable;
            beautyFace.level = template.beautyFace.level;
        }
    }

    /**
     * Reads the template's text list directly; a null or empty list leaves the map as it is, and
     * keyed entries overwrite existing ones regardless of canEdit.
     */
    private synchronized void mergeTexts(Template template) {
        if (template.text == null || template.text.isEmpty()) {
            return;
        }

        mLogger.d("mergeTexts template~");

        if (mPreviewTextMap == null) {
            mPreviewTextMap = new LinkedHashMap<>();
        }

        for (TextElem textElem : template.text) { // 复制过去
            if (TextUtils.isEmpty(textElem.key)) {
                continue;
            }
            mPreviewTextMap.put(textElem.key, textElem);
        }
    }

    /**
     * Template pasters go into the watermark map under the same overwrite-by-key rule.
     */
    private synchronized void mergeWatermark(Template template) {
        if (template.paster == null || template.paster.isEmpty()) {
            return;
        }

        mLogger.d("mergeWatermark template~");

        if (mWatermarkMap == null) {
            mWatermarkMap = new LinkedHashMap<>();
        }

        for (PasterElem pasterElem : template.paster) { // 复制过去
            if (TextUtils.isEmpty(pasterElem.key)) {
                continue;
            }
            mWatermarkMap.put(pasterElem.key, pasterElem);
        }
    }

    /**
     * Template filters are merged by key in list order; an existing key keeps its position but
     * gets the new object.
     */
    private synchronized void mergeFilter(Template template) {
        if (template.filter == null || template.filter.isEmpty()) {
            return;
        }
        mLogger.d("mergeFilter template~");

        if (mFilterMap == null) {
            mFilterMap = new LinkedHashMap<>();
        }

        for (FilterElem filterElem : template.filter) { // 复制过去
            if (TextUtils.isEmpty(filterElem.key)) {
                continue;
            }
            mFilterMap.put(filterElem.key, filterElem);
        }
    }

    /**
     * Template music is merged by key; the stored objects are the template's own instances.
     */
    private synchronized void mergeMusic(Template template) {
        if (template.music == null || template.music.isEmpty()) {
            return;
        }
        mLogger.d("mergeMusic template~");

        if (mMusicMap == null) {
            mMusicMap = new LinkedHashMap<>();
        }

        for (MusicElem musicElem : template.music) { // 复制过去
            if (TextUtils.isEmpty(musicElem.key)) {
                continue;
            }
            mMusicMap.put(musicElem.key, musicElem);
        }
    }

    /**
     * Template fonts are merged by key, skipping entries with an empty key.
     */
    private synchronized void mergeFont(Template template) {
        if (template.font == null || template.font.isEmpty()) {
            return;
        }
        mLogger.d("mergeFont template~");

        if (mFontMap == null) {
            mFontMap = new LinkedHashMap<>();
        }

        for (FontElem fontElem : template.font) { // 复制过去
            if (TextUtils.isEmpty(fontElem.key)) {
                continue;
            }
            mFontMap.put(fontElem.key, fontElem);
        }
    }
}
