/*
 * Stand-in for the native library libInstallMod.so behind com.welvavan.jni.InstallerJni, which
 * can't be had here. It does the real zip work, with zlib's inflate and crc32: unzip an archive
 * (stored and deflated entries, CRC checked) into a folder, keeping the files already there (the no-root
 * patch unpacks the patch first, then the game's apk around it), zip a folder (stored entries),
 * and unpack an "hpk" game package. The hpk format of the real library is unknown; here an hpk is a plain zip holding
 * "app.apk" (the game, written to dstPath), "info.txt" (its package information, written to
 * tmpPath) and any other files (the game data, unpacked under the folder given to InitInstaller).
 * Progress and results go back through InstallerJni's static callbacks OnRecvZipProgress(cur,
 * total) and OnRecvZipFinish(1 on success, 0 on failure), as the Java side expects.
 * Built for the machine it runs on by build.sh (gcc, zlib and the JDK's JNI headers).
 */
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <limits.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <zlib.h>

/* ---------------------------------------------------------------- zlib: crc32 and inflate */

static uint32_t crc32_of(const uint8_t *buf, size_t len)
{
    return (uint32_t) crc32(0L, buf, (uInt) len);
}

/* Inflates a raw deflate stream into out (exactly outlen bytes expected). 0 on success. */
static int inflate_raw(const uint8_t *in, size_t inlen, uint8_t *out, size_t outlen)
{
    z_stream s;
    memset(&s, 0, sizeof s);
    if (inflateInit2(&s, -MAX_WBITS) != Z_OK)
        return -1;
    s.next_in = (Bytef *) in;
    s.avail_in = (uInt) inlen;
    s.next_out = out;
    s.avail_out = (uInt) outlen;
    int rc = inflate(&s, Z_FINISH);
    size_t done = s.total_out;
    inflateEnd(&s);
    return rc == Z_STREAM_END && done == outlen ? 0 : -1;
}

/* ---------------------------------------------------------------- files */

static uint16_t rd16(const uint8_t *p) { return (uint16_t) (p[0] | (p[1] << 8)); }
static uint32_t rd32(const uint8_t *p) { return (uint32_t) p[0] | ((uint32_t) p[1] << 8) | ((uint32_t) p[2] << 16) | ((uint32_t) p[3] << 24); }

static uint8_t *read_file(const char *path, size_t *len)
{
    FILE *f = fopen(path, "rb");
    if (!f)
        return NULL;
    uint8_t *buf = NULL;
    if (fseek(f, 0, SEEK_END) == 0) {
        long n = ftell(f);
        if (n >= 0 && fseek(f, 0, SEEK_SET) == 0) {
            buf = malloc(n > 0 ? (size_t) n : 1);
            if (buf && fread(buf, 1, (size_t) n, f) != (size_t) n) {
                free(buf);
                buf = NULL;
            }
            *len = (size_t) n;
        }
    }
    fclose(f);
    return buf;
}

/* Creates every folder of path up to its last separator (the whole path when it ends with one). */
static int make_parents(const char *path)
{
    char tmp[PATH_MAX];
    size_t n = strlen(path);
    if (n >= sizeof tmp)
        return -1;
    memcpy(tmp, path, n + 1);
    for (size_t i = 1; i < n; i++) {
        if (tmp[i] == '/') {
            tmp[i] = 0;
            if (mkdir(tmp, 0755) != 0 && errno != EEXIST)
                return -1;
            tmp[i] = '/';
        }
    }
    return 0;
}

static int make_dir(const char *path)
{
    if (make_parents(path) != 0)
        return -1;
    return (mkdir(path, 0755) == 0 || errno == EEXIST) ? 0 : -1;
}

static int write_file(const char *path, const uint8_t *data, size_t len)
{
    if (make_parents(path) != 0)
        return -1;
    FILE *f = fopen(path, "wb");
    if (!f)
        return -1;
    int ok = fwrite(data, 1, len, f) == len;
    return (fclose(f) == 0 && ok) ? 0 : -1;
}

static void join(char *out, size_t size, const char *dir, const char *name)
{
    size_t n = strlen(dir);
    snprintf(out, size, "%s%s%s", dir, (n > 0 && dir[n - 1] == '/') ? "" : "/", name);
}

/* ---------------------------------------------------------------- callbacks */

typedef struct {
    JNIEnv *env;
    jclass cls;
    jmethodID progress;
    jmethodID finish;
    int shift; /* progress values are scaled down by this many bits to fit an int */
} reporter;

static void reporter_init(reporter *r, JNIEnv *env, jobject thiz)
{
    r->env = env;
    r->cls = (*env)->GetObjectClass(env, thiz);
    r->progress = (*env)->GetStaticMethodID(env, r->cls, "OnRecvZipProgress", "(II)V");
    r->finish = (*env)->GetStaticMethodID(env, r->cls, "OnRecvZipFinish", "(I)V");
    r->shift = 0;
}

static void reporter_total(reporter *r, uint64_t total)
{
    while ((total >> r->shift) > INT_MAX)
        r->shift++;
}

/* Returns -1 when the Java side threw, so the work stops and the exception reaches the caller. */
static int report_progress(reporter *r, uint64_t cur, uint64_t total)
{
    if (total == 0 || r->progress == NULL)
        return 0;
    (*r->env)->CallStaticVoidMethod(r->env, r->cls, r->progress, (jint) (cur >> r->shift), (jint) (total >> r->shift));
    return (*r->env)->ExceptionCheck(r->env) ? -1 : 0;
}

static jboolean report_finish(reporter *r, int ok)
{
    if ((*r->env)->ExceptionCheck(r->env))
        return JNI_FALSE;
    if (r->finish != NULL)
        (*r->env)->CallStaticVoidMethod(r->env, r->cls, r->finish, (jint) (ok ? 1 : 0));
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* ---------------------------------------------------------------- reading archives */

typedef struct {
    char name[PATH_MAX];
    const uint8_t *data; /* compressed bytes inside the archive */
    uint32_t csize, usize, crc;
    int method;
} zip_entry;

typedef struct {
    uint8_t *buf;
    size_t len;
    size_t cd; /* offset of the next central directory record */
    int left;  /* records not yet read */
} zip_reader;

static int zip_open(zip_reader *z, const char *path)
{
    memset(z, 0, sizeof *z);
    z->buf = read_file(path, &z->len);
    if (!z->buf || z->len < 22)
        return -1;
    size_t stop = z->len > 22 + 65535 ? z->len - 22 - 65535 : 0;
    for (size_t p = z->len - 22;; p--) {
        if (rd32(z->buf + p) == 0x06054b50u) {
            z->left = rd16(z->buf + p + 10);
            z->cd = rd32(z->buf + p + 16);
            return z->cd <= p ? 0 : -1;
        }
        if (p == stop)
            return -1;
    }
}

static void zip_close(zip_reader *z)
{
    free(z->buf);
    z->buf = NULL;
}

/* Reads the next entry: 1 when one was read, 0 at the end, -1 on a damaged archive. */
static int zip_next(zip_reader *z, zip_entry *e)
{
    if (z->left == 0)
        return 0;
    const uint8_t *c = z->buf + z->cd;
    if (z->cd + 46 > z->len || rd32(c) != 0x02014b50u)
        return -1;
    int flags = rd16(c + 8);
    e->method = rd16(c + 10);
    e->crc = rd32(c + 16);
    e->csize = rd32(c + 20);
    e->usize = rd32(c + 24);
    size_t nlen = rd16(c + 28), elen = rd16(c + 30), klen = rd16(c + 32);
    size_t local = rd32(c + 42);
    if (z->cd + 46 + nlen > z->len || nlen >= sizeof e->name || (flags & 1))
        return -1;
    memcpy(e->name, c + 46, nlen);
    e->name[nlen] = 0;
    z->cd += 46 + nlen + elen + klen;
    z->left--;
    if (local + 30 > z->len || rd32(z->buf + local) != 0x04034b50u)
        return -1;
    size_t start = local + 30 + rd16(z->buf + local + 26) + rd16(z->buf + local + 28);
    if (start + e->csize > z->len)
        return -1;
    e->data = z->buf + start;
    return 1;
}

/* An entry name must stay inside the folder it is unpacked into. */
static int safe_name(const char *name)
{
    if (name[0] == '/' || name[0] == 0)
        return 0;
    for (const char *p = name; *p; ) {
        const char *q = strchr(p, '/');
        size_t n = q ? (size_t) (q - p) : strlen(p);
        if (n == 2 && p[0] == '.' && p[1] == '.')
            return 0;
        p += n + (q ? 1 : 0);
    }
    return 1;
}

/* Uncompresses one entry into a new buffer (the caller frees it), NULL when it is damaged. */
static uint8_t *zip_read(const zip_entry *e)
{
    uint8_t *out = malloc(e->usize ? e->usize : 1);
    if (!out)
        return NULL;
    int ok;
    if (e->method == 0)
        ok = e->csize == e->usize && (memcpy(out, e->data, e->usize), 1);
    else if (e->method == 8)
        ok = inflate_raw(e->data, e->csize, out, e->usize) == 0;
    else
        ok = 0;
    if (!ok || crc32_of(out, e->usize) != e->crc) {
        free(out);
        return NULL;
    }
    return out;
}

/* The sum of the uncompressed sizes, read from a copy of the reader so that z stays at its place. */
static uint64_t zip_total(const zip_reader *z)
{
    zip_reader copy = *z;
    zip_entry e;
    uint64_t total = 0;
    while (zip_next(&copy, &e) == 1)
        total += e.usize;
    return total;
}

/*
 * Unpacks the archive. An entry named in one of the `special` names goes to the matching target
 * file; every other entry goes under dir (skipped when dir is NULL), where with keep set a file
 * already there is kept. Returns 0 on success.
 */
static int unpack(reporter *r, const char *zip, const char *dir, int keep, const char **special, const char **targets, int nspecial)
{
    zip_reader z;
    zip_entry e;
    int rc = zip_open(&z, zip);
    uint64_t total = rc == 0 ? zip_total(&z) : 0, done = 0;
    if (r)
        reporter_total(r, total);
    while (rc == 0) {
        int more = zip_next(&z, &e);
        if (more <= 0) {
            rc = more;
            break;
        }
        if (!safe_name(e.name)) {
            rc = -1;
            break;
        }
        const char *target = NULL;
        char path[PATH_MAX];
        for (int i = 0; i < nspecial; i++)
            if (strcmp(e.name, special[i]) == 0)
                target = targets[i];
        struct stat st;
        if (!target && dir) {
            join(path, sizeof path, dir, e.name);
            if (!(keep && stat(path, &st) == 0))
                target = path;
        }
        if (target) {
            size_t n = strlen(e.name);
            if (n > 0 && e.name[n - 1] == '/') {
                if (make_parents(target) != 0)
                    rc = -1;
            } else {
                uint8_t *data = zip_read(&e);
                if (!data || write_file(target, data, e.usize) != 0)
                    rc = -1;
                free(data);
            }
        }
        done += e.usize;
        if (rc == 0 && r && report_progress(r, done, total) != 0)
            rc = -1;
    }
    zip_close(&z);
    return rc;
}

/* ---------------------------------------------------------------- writing archives */

typedef struct {
    FILE *f;
    uint8_t *cd;
    size_t cdlen, cdcap;
    int count;
    uint32_t offset;
    uint16_t time, date;
} zip_writer;

static void wr16(uint8_t *p, uint16_t v) { p[0] = (uint8_t) v; p[1] = (uint8_t) (v >> 8); }
static void wr32(uint8_t *p, uint32_t v) { wr16(p, (uint16_t) v); wr16(p + 2, (uint16_t) (v >> 16)); }

static int zip_add(zip_writer *w, const char *name, const uint8_t *data, size_t len)
{
    size_t nlen = strlen(name);
    uint32_t crc = crc32_of(data, len);
    uint8_t h[30];
    wr32(h, 0x04034b50u);
    wr16(h + 4, 10);
    wr16(h + 6, 0x0800); /* names are UTF-8 */
    wr16(h + 8, 0);      /* stored */
    wr16(h + 10, w->time);
    wr16(h + 12, w->date);
    wr32(h + 14, crc);
    wr32(h + 18, (uint32_t) len);
    wr32(h + 22, (uint32_t) len);
    wr16(h + 26, (uint16_t) nlen);
    wr16(h + 28, 0);
    if (fwrite(h, 1, 30, w->f) != 30 || fwrite(name, 1, nlen, w->f) != nlen || fwrite(data, 1, len, w->f) != len)
        return -1;

    if (w->cdlen + 46 + nlen > w->cdcap) {
        size_t cap = (w->cdcap + 46 + nlen) * 2;
        uint8_t *cd = realloc(w->cd, cap);
        if (!cd)
            return -1;
        w->cd = cd;
        w->cdcap = cap;
    }
    uint8_t *c = w->cd + w->cdlen;
    memset(c, 0, 46);
    wr32(c, 0x02014b50u);
    wr16(c + 4, 0x031E); /* made on unix */
    memcpy(c + 6, h + 4, 26);
    wr32(c + 38, 0100644u << 16);
    wr32(c + 42, w->offset);
    memcpy(c + 46, name, nlen);
    w->cdlen += 46 + nlen;
    w->count++;
    w->offset += (uint32_t) (30 + nlen + len);
    return 0;
}

static int zip_finish(zip_writer *w)
{
    uint8_t end[22];
    memset(end, 0, sizeof end);
    wr32(end, 0x06054b50u);
    wr16(end + 8, (uint16_t) w->count);
    wr16(end + 10, (uint16_t) w->count);
    wr32(end + 12, (uint32_t) w->cdlen);
    wr32(end + 16, w->offset);
    int ok = fwrite(w->cd, 1, w->cdlen, w->f) == w->cdlen && fwrite(end, 1, 22, w->f) == 22;
    free(w->cd);
    return (fclose(w->f) == 0 && ok) ? 0 : -1;
}

static int by_name(const void *a, const void *b)
{
    return strcmp(*(char *const *) a, *(char *const *) b);
}

/*
 * Walks the folder in name order. With w NULL it only adds up the file sizes into *total;
 * otherwise it adds each file (named by its path below the root) to the archive, leaving out the
 * archive itself.
 */
static int walk(zip_writer *w, reporter *r, const char *root, const char *rel, const char *skip, uint64_t *done, uint64_t *total)
{
    char dirpath[PATH_MAX];
    if (*rel)
        join(dirpath, sizeof dirpath, root, rel);
    else
        snprintf(dirpath, sizeof dirpath, "%s", root);
    DIR *d = opendir(dirpath);
    if (!d)
        return -1;
    char **names = NULL;
    size_t n = 0, cap = 0;
    struct dirent *de;
    while ((de = readdir(d)) != NULL) {
        if (strcmp(de->d_name, ".") == 0 || strcmp(de->d_name, "..") == 0)
            continue;
        if (n == cap) {
            char **grown = realloc(names, (cap ? cap * 2 : 16) * sizeof *names);
            if (!grown)
                break;
            names = grown;
            cap = cap ? cap * 2 : 16;
        }
        names[n++] = strdup(de->d_name);
    }
    closedir(d);
    qsort(names, n, sizeof *names, by_name);
    int rc = 0;
    for (size_t i = 0; i < n && rc == 0; i++) {
        char childrel[PATH_MAX], path[PATH_MAX];
        if (*rel)
            snprintf(childrel, sizeof childrel, "%s/%s", rel, names[i]);
        else
            snprintf(childrel, sizeof childrel, "%s", names[i]);
        join(path, sizeof path, root, childrel);
        struct stat st;
        if (stat(path, &st) != 0) {
            rc = -1;
        } else if (S_ISDIR(st.st_mode)) {
            rc = walk(w, r, root, childrel, skip, done, total);
        } else if (S_ISREG(st.st_mode) && !(skip && strcmp(path, skip) == 0)) {
            if (!w) {
                *total += (uint64_t) st.st_size;
            } else {
                size_t len = 0;
                uint8_t *data = read_file(path, &len);
                if (!data || zip_add(w, childrel, data, len) != 0)
                    rc = -1;
                free(data);
                *done += len;
                if (rc == 0 && report_progress(r, *done, *total) != 0)
                    rc = -1;
            }
        }
    }
    for (size_t i = 0; i < n; i++)
        free(names[i]);
    free(names);
    return rc;
}

static int pack(reporter *r, const char *src, const char *dst)
{
    char root[PATH_MAX];
    snprintf(root, sizeof root, "%s", src);
    size_t n = strlen(root);
    while (n > 1 && root[n - 1] == '/')
        root[--n] = 0;
    struct stat st;
    if (stat(root, &st) != 0 || make_parents(dst) != 0)
        return -1;

    zip_writer w;
    memset(&w, 0, sizeof w);
    time_t now = time(NULL);
    struct tm tm;
    localtime_r(&now, &tm);
    w.time = (uint16_t) ((tm.tm_hour << 11) | (tm.tm_min << 5) | (tm.tm_sec / 2));
    w.date = (uint16_t) (((tm.tm_year - 80) << 9) | ((tm.tm_mon + 1) << 5) | tm.tm_mday);

    uint64_t total = 0, done = 0;
    int rc;
    if (S_ISDIR(st.st_mode)) {
        rc = walk(NULL, r, root, "", dst, &done, &total);
        reporter_total(r, total);
        w.f = rc == 0 ? fopen(dst, "wb") : NULL;
        if (!w.f)
            return -1;
        rc = walk(&w, r, root, "", dst, &done, &total);
    } else {
        /* a single file is stored under its own name */
        size_t len = 0;
        uint8_t *data = read_file(root, &len);
        const char *base = strrchr(root, '/');
        w.f = data ? fopen(dst, "wb") : NULL;
        rc = w.f ? zip_add(&w, base ? base + 1 : root, data, len) : -1;
        free(data);
        reporter_total(r, len);
        if (rc == 0)
            rc = report_progress(r, len, len);
        if (!w.f)
            return -1;
    }
    if (zip_finish(&w) != 0)
        rc = -1;
    if (rc != 0)
        remove(dst);
    return rc;
}

/* ---------------------------------------------------------------- JNI entry points */

static char *sd_card = NULL; /* where hpk game data is unpacked (InitInstaller) */

static char *dup_string(JNIEnv *env, jstring s)
{
    if (s == NULL)
        return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL)
        return NULL;
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

JNIEXPORT void JNICALL Java_com_welvavan_jni_InstallerJni_InitInstaller(JNIEnv *env, jobject thiz, jstring tempPath)
{
    free(sd_card);
    sd_card = dup_string(env, tempPath);
}

JNIEXPORT jboolean JNICALL Java_com_welvavan_jni_InstallerJni_UnZipFile(JNIEnv *env, jobject thiz, jstring zipPath, jstring unzipPath)
{
    reporter r;
    reporter_init(&r, env, thiz);
    char *zip = dup_string(env, zipPath), *dir = dup_string(env, unzipPath);
    int ok = zip && dir && make_dir(dir) == 0 && unpack(&r, zip, dir, 1, NULL, NULL, 0) == 0;
    free(zip);
    free(dir);
    return report_finish(&r, ok);
}

JNIEXPORT jboolean JNICALL Java_com_welvavan_jni_InstallerJni_DoZipFile(JNIEnv *env, jobject thiz, jstring srcPath, jstring dstPath)
{
    reporter r;
    reporter_init(&r, env, thiz);
    char *src = dup_string(env, srcPath), *dst = dup_string(env, dstPath);
    int ok = src && dst && pack(&r, src, dst) == 0;
    free(src);
    free(dst);
    return report_finish(&r, ok);
}

JNIEXPORT jboolean JNICALL Java_com_welvavan_jni_InstallerJni_InstallHpkFile(JNIEnv *env, jobject thiz, jstring hpkPath, jstring dstPath, jstring tmpPath)
{
    reporter r;
    reporter_init(&r, env, thiz);
    char *hpk = dup_string(env, hpkPath), *apk = dup_string(env, dstPath), *info = dup_string(env, tmpPath);
    int ok = 0;
    if (hpk && apk && info) {
        const char *special[] = { "app.apk", "info.txt" };
        const char *targets[] = { apk, info };
        struct stat st;
        remove(apk);
        ok = unpack(&r, hpk, sd_card, 0, special, targets, 2) == 0 && stat(apk, &st) == 0;
    }
    free(hpk);
    free(apk);
    free(info);
    return report_finish(&r, ok);
}

JNIEXPORT jboolean JNICALL Java_com_welvavan_jni_InstallerJni_GetPackageName(JNIEnv *env, jobject thiz, jstring pathName, jstring tempPath)
{
    char *hpk = dup_string(env, pathName), *info = dup_string(env, tempPath);
    int ok = 0;
    if (hpk && info) {
        const char *special[] = { "info.txt" };
        const char *targets[] = { info };
        struct stat st;
        remove(info);
        ok = unpack(NULL, hpk, NULL, 0, special, targets, 1) == 0 && stat(info, &st) == 0;
    }
    free(hpk);
    free(info);
    return ok ? JNI_TRUE : JNI_FALSE;
}
