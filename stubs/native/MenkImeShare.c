/*
 * Stand-in for libMenkImeShare, the Mongolian keyboard's native engine (not available), written
 * from what com.seldelin.ime.SeldelinIME declares and how the Java side reads the answers.
 * It is plain: the word libraries are the assets' plain form (a header with the version, then
 * UTF-8 lines "code<TAB>word<TAB>frequency"), lookups match the Latin code by prefix (with the
 * fuzzy pairs c/v, o/u, t/d, h/g that setFuzzyEqualFlag switches on, bits 1, 2, 4, 8), the sound
 * code (GetCandsYM) spells the input letter by letter in Mongolian script, user words live in
 * UsrData/oov.dat ("code<TAB>word" lines), picked words are logged to UsrData/stream.dat.
 * It makes no predictions (Predict answers nothing) and IOSImport returns the text unchanged.
 * Answers: GetCands* "code,word,frequency,type|..." (Candidate.parseCandidates, type = ordinal of
 * Candidate.CandidateType), GetCandsYM "word|..." (Candidate.parseYinmaList).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

enum { DICT_EXACT = 1, OOV_EXACT = 2, DICT_EXTENSION = 3, OOV_EXTENSION = 4,
       TWP_EXACT = 8, TWP_EXTENSION = 9, MWP_EXACT = 10, MWP_EXTENSION = 11 };

typedef struct { char *code, *word; int freq; } Entry;
typedef struct { Entry *e; int n; char *buf; } Dict;

static char dataDir[1024];
static Dict wrdl, twp, mwp;
static int fuzzyFlag;

/* Latin letter -> Mongolian letter (U+1820..U+183D); 0 = not a letter of the code */
static int letter(char c) {
    static const char *from = "aeiovnbphgmlsxtdcqjyrwfkz";
    static const int to[] = {0x1820, 0x1821, 0x1822, 0x1823, 0x1825, 0x1828, 0x182A, 0x182B,
                             0x182C, 0x182D, 0x182E, 0x182F, 0x1830, 0x1831, 0x1832, 0x1833,
                             0x1834, 0x1834, 0x1835, 0x1836, 0x1837, 0x1838, 0x1839, 0x183A, 0x183D};
    const char *p;
    if (c == 'u' || c == 'U') return 0x1824;
    if (c >= 'A' && c <= 'Z') c += 'a' - 'A';
    p = c ? strchr(from, c) : NULL;
    return p ? to[p - from] : 0;
}

/* the code spelt in Mongolian script, UTF-8 */
static void spell(const char *code, char *out, size_t size) {
    size_t k = 0;
    for (; *code && k + 4 < size; code++) {
        int cp = letter(*code);
        if (!cp) continue;
        out[k++] = (char) 0xE1;
        out[k++] = (char) (0x80 | ((cp >> 6) & 0x3F));
        out[k++] = (char) (0x80 | (cp & 0x3F));
    }
    out[k] = 0;
}

static int same(char a, char b) {
    static const char *pairs[] = {"cv", "ou", "td", "hg"};
    int i;
    if (a >= 'A' && a <= 'Z') a += 'a' - 'A';
    if (b >= 'A' && b <= 'Z') b += 'a' - 'A';
    if (a == b) return 1;
    for (i = 0; i < 4; i++)
        if ((fuzzyFlag & (1 << i)) && strchr(pairs[i], a) && strchr(pairs[i], b)) return 1;
    return 0;
}

/* 0 no match, 1 the code starts with the input, 2 they are equal */
static int match(const char *input, const char *code) {
    for (; *input; input++, code++)
        if (!*code || !same(*input, *code)) return 0;
    return *code ? 1 : 2;
}

static void path(char *out, size_t size, const char *name) {
    snprintf(out, size, "%s/%s", dataDir, name);
}

static void load(Dict *d, const char *name, long header) {
    char p[1200];
    FILE *f;
    long len;
    char *line, *next;
    free(d->buf); free(d->e);
    memset(d, 0, sizeof *d);
    path(p, sizeof p, name);
    if (!(f = fopen(p, "rb"))) return;
    fseek(f, 0, SEEK_END);
    len = ftell(f) - header;
    fseek(f, header, SEEK_SET);
    if (len <= 0) { fclose(f); return; }
    d->buf = calloc(len + 1, 1);
    len = (long) fread(d->buf, 1, len, f);
    fclose(f);
    for (line = d->buf; line && *line; line = next) {
        char *tab1, *tab2;
        next = strchr(line, '\n');
        if (next) *next++ = 0;
        if (!(tab1 = strchr(line, '\t'))) continue;
        *tab1 = 0;
        tab2 = strchr(tab1 + 1, '\t');
        if (tab2) *tab2 = 0;
        d->e = realloc(d->e, sizeof(Entry) * (d->n + 1));
        d->e[d->n].code = line;
        d->e[d->n].word = tab1 + 1;
        d->e[d->n].freq = tab2 ? atoi(tab2 + 1) : 0;
        d->n++;
    }
}

typedef struct { char *s; size_t len, cap; int count; } Out;

static void add(Out *o, const char *code, const char *word, int freq, int type) {
    char item[1024];
    int n = snprintf(item, sizeof item, "%s%s,%s,%d,%d", o->count ? "|" : "", code, word, freq, type);
    if (n < 0 || n >= (int) sizeof item) return;
    if (o->len + n + 1 > o->cap) {
        o->cap = (o->len + n + 1) * 2;
        o->s = realloc(o->s, o->cap);
    }
    memcpy(o->s + o->len, item, n + 1);
    o->len += n;
    o->count++;
}

static jstring answer(JNIEnv *env, Out *o) {
    jstring r = (*env)->NewStringUTF(env, o->s ? o->s : "");
    free(o->s);
    return r;
}

static jstring lookup(JNIEnv *env, const Dict *d, jstring js, jint n, int exact, int extension) {
    const char *s = (*env)->GetStringUTFChars(env, js, NULL);
    Out o = {0};
    int i, pass;
    /* the exact matches first, then the longer words */
    for (pass = 2; pass >= 1; pass--)
        for (i = 0; i < d->n && o.count < n; i++)
            if (match(s, d->e[i].code) == pass)
                add(&o, d->e[i].code, d->e[i].word, d->e[i].freq, pass == 2 ? exact : extension);
    (*env)->ReleaseStringUTFChars(env, js, s);
    return answer(env, &o);
}

JNIEXPORT jint JNICALL Java_com_seldelin_ime_SeldelinIME_SetIMEDataPath(JNIEnv *env, jobject self, jstring dir) {
    const char *s = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(dataDir, sizeof dataDir, "%s", s);
    (*env)->ReleaseStringUTFChars(env, dir, s);
    load(&wrdl, "SysData/menkime10.wrdl", 8);
    load(&twp, "SysData/menkime10.twp", 8);
    load(&mwp, "SysData/menkime10.mwp", 10);
    return wrdl.n + twp.n + mwp.n;
}

JNIEXPORT jstring JNICALL Java_com_seldelin_ime_SeldelinIME_GetCandsYM(JNIEnv *env, jobject self, jstring js) {
    const char *s = (*env)->GetStringUTFChars(env, js, NULL);
    char word[512];
    spell(s, word, sizeof word);
    (*env)->ReleaseStringUTFChars(env, js, s);
    return (*env)->NewStringUTF(env, word);
}

JNIEXPORT jstring JNICALL Java_com_seldelin_ime_SeldelinIME_GetCandsZC(JNIEnv *env, jobject self, jstring s, jint n) {
    return lookup(env, &wrdl, s, n, DICT_EXACT, DICT_EXTENSION);
}

JNIEXPORT jstring JNICALL Java_com_seldelin_ime_SeldelinIME_GetCandsTWP(JNIEnv *env, jobject self, jstring s, jint n) {
    return lookup(env, &twp, s, n, TWP_EXACT, TWP_EXTENSION);
}

JNIEXPORT jstring JNICALL Java_com_seldelin_ime_SeldelinIME_GetCandsMWP(JNIEnv *env, jobject self, jstring s, jint n) {
    return lookup(env, &mwp, s, n, MWP_EXACT, MWP_EXTENSION);
}

JNIEXPORT jstring JNICALL Java_com_seldelin_ime_SeldelinIME_GetCandsOOV(JNIEnv *env, jobject self, jstring s, jint n) {
    Dict oov = {0};
    jstring r;
    load(&oov, "UsrData/oov.dat", 0);
    r = lookup(env, &oov, s, n, OOV_EXACT, OOV_EXTENSION);
    free(oov.buf); free(oov.e);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_seldelin_ime_SeldelinIME_Predict(JNIEnv *env, jobject self, jstring s, jint n) {
    return (*env)->NewStringUTF(env, "");
}

/* keeps code as a user word (spelt as GetCandsYM spells it), once */
JNIEXPORT void JNICALL Java_com_seldelin_ime_SeldelinIME_saveOOV(JNIEnv *env, jobject self, jstring js) {
    const char *s = (*env)->GetStringUTFChars(env, js, NULL);
    char p[1200], word[512];
    Dict oov = {0};
    int i, known = 0;
    FILE *f;
    load(&oov, "UsrData/oov.dat", 0);
    for (i = 0; i < oov.n; i++) known |= strcmp(oov.e[i].code, s) == 0;
    free(oov.buf); free(oov.e);
    spell(s, word, sizeof word);
    path(p, sizeof p, "UsrData/oov.dat");
    if (!known && *s && *word && (f = fopen(p, "ab"))) {
        fprintf(f, "%s\t%s\n", s, word);
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, js, s);
}

/* writes the user words to the file given, one "code<TAB>word" a line (MappingEntry.parseFile) */
JNIEXPORT void JNICALL Java_com_seldelin_ime_SeldelinIME_GetOOVList(JNIEnv *env, jobject self, jstring js) {
    const char *s = (*env)->GetStringUTFChars(env, js, NULL);
    Dict oov = {0};
    int i;
    FILE *f = fopen(s, "wb");
    load(&oov, "UsrData/oov.dat", 0);
    if (f) {
        for (i = 0; i < oov.n; i++) fprintf(f, "%s\t%s\n", oov.e[i].code, oov.e[i].word);
        fclose(f);
    }
    free(oov.buf); free(oov.e);
    (*env)->ReleaseStringUTFChars(env, js, s);
}

/* logs a pick: what was typed, the word picked, its rank */
JNIEXPORT void JNICALL Java_com_seldelin_ime_SeldelinIME_InputStreamAddWrd(JNIEnv *env, jobject self, jstring word, jstring typed, jint rank) {
    const char *w = (*env)->GetStringUTFChars(env, word, NULL);
    const char *t = (*env)->GetStringUTFChars(env, typed, NULL);
    char p[1200];
    FILE *f;
    path(p, sizeof p, "UsrData/stream.dat");
    if ((f = fopen(p, "ab"))) {
        fprintf(f, "%s\t%s\t%d\n", t, w, rank);
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, word, w);
    (*env)->ReleaseStringUTFChars(env, typed, t);
}

JNIEXPORT void JNICALL Java_com_seldelin_ime_SeldelinIME_setFuzzyEqualFlag(JNIEnv *env, jobject self, jint flag) {
    fuzzyFlag = flag;
}

JNIEXPORT jstring JNICALL Java_com_seldelin_ime_SeldelinIME_IOSImport(JNIEnv *env, jobject self, jstring content) {
    return content;
}
