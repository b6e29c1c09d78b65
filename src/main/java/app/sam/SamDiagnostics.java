/*
 * Supplies the io.renbeza.sam diagnostics callbacks from a session host. Counters and abortion
 * entries come from a Preferences source opened once in the constructor and from cache records,
 * while the package name, version and signing certificates come from the host's ClientInfo and
 * package info. Both certificate methods branch the same way: on SDK 28 and later they read
 * SigningInfo, using the content signers when there are several and the certificate history
 * otherwise, and below 28 they read the legacy signatures array. Any exception there is logged at
 * level 6 and turned into an empty byte array.
 */
package app.sam;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import io.renbeza.sam.DiagnosticsCallbacks;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.LinkedList;

import app.cache.CacheManager;
import app.cache.CacheRecord;
import app.common2.PackageInfos;
import app.context.ClientInfo;
import app.context.SessionHost;
import app.font.FontUtils;
import preference.Preferences;
import preference.ParseInt;

public final class SamDiagnostics implements DiagnosticsCallbacks {

    public final SessionHost context;
    public final Preferences settings;
    /**
     * A per-instance counter that getEventCount hands out. It starts at 0 and is kept only in
     * memory.
     */
    public int eventCount;

    public SamDiagnostics(SessionHost str) {
        this.context = str;
        // Preferences source opened with a fixed id. getAbortions, getFailureCount and
        // getSuccessCount all read integers from it through ParseInt.
        this.settings = str.createEventSource(-1533122480);
    }

    @Override
    public final DiagnosticsCallbacks.Abortion[] getAbortions() {
        LinkedList abortions;
        int index;
        Integer value;
        int intVal;

        abortions = new LinkedList();
        // Keys are offsets from one base: index 1 reads base+1 and index 3 reads base+3, just
        // above the success key (base-1) and the failure key (base-2). A null result adds no
        // entry.
        for(index = 1; index < 4; index++) {
            value = (Integer) settings.getTransformed(-1077545552 + index, ParseInt.INSTANCE);
            if (value != null) {
                intVal = value.intValue();
                abortions.add(new DiagnosticsCallbacks.Abortion(index, intVal));
            }
        }

        CacheManager cacheMan = (CacheManager) context.getSetupState();
        CacheRecord startRecord;
        int priority;
        startRecord = cacheMan.find("sam_start");
        if (startRecord != null) {
            priority = startRecord.priority;
            // Only a positive priority adds an entry. A zero or negative priority is treated the
            // same as a missing record.
            if (priority > 0) {
                DiagnosticsCallbacks.Abortion abortion = new DiagnosticsCallbacks.Abortion(4, priority);
                abortions.add(abortion);
            }
        }

        CacheRecord metricsRecord;
        metricsRecord = cacheMan.find("sam_metrics");
        if (metricsRecord != null) {
            priority = metricsRecord.priority;
            if (priority > 0) {
                LinkedList abortions1 = abortions;
                DiagnosticsCallbacks.Abortion abortion = new DiagnosticsCallbacks.Abortion(5, priority);
                abortions1.add(abortion);
            }
        }

        CacheRecord tokenRecord;
        tokenRecord = cacheMan.find("sam_token");
        if (tokenRecord != null) {
            priority = tokenRecord.priority;
            if (priority > 0) {
                LinkedList abortions1 = abortions;
                DiagnosticsCallbacks.Abortion abortion = new DiagnosticsCallbacks.Abortion(6, priority);
                abortions1.add(abortion);
            }
        }

        LinkedList abortions1 = abortions;
        // A zero-length seed lets toArray allocate a typed array of exactly the list's size.
        DiagnosticsCallbacks.Abortion[] aborts = new DiagnosticsCallbacks.Abortion[0];
        return (DiagnosticsCallbacks.Abortion[]) abortions1.toArray(aborts);
    }

    @Override
    public final long getAppTime() {
        return System.currentTimeMillis();
    }

    @Override
    public final byte[] getBinaryHash() {
        int apiLevel;
        PackageInfo pkgInfo;
        byte[] result;
        MessageDigest digest;
        try {
            // Every certificate is fed into a single SHA-256 digest in array order, so adding,
            // removing or reordering signers changes the hash.
            digest = MessageDigest.getInstance("SHA-256");
            pkgInfo = PackageInfos.getPackageInfo2(context, PackageManager.GET_SIGNING_CERTIFICATES);
            apiLevel = ((ClientInfo) context.getStateOwner()).sdkInt;
            // SigningInfo is read only from SDK 28 on; older releases fall back to the signatures
            // field of the same PackageInfo.
            if (apiLevel >= 28) {
                SigningInfo signingInfo = pkgInfo.signingInfo;
                if (signingInfo.hasMultipleSigners()) {
                    Signature[] signers = signingInfo.getApkContentsSigners();
                    if (signers != null) {
                        for (Signature signer : signers) {
                            digest.update(signer.toByteArray());
                        }
                    }
                } else {
                    Signature[] signers = signingInfo.getSigningCertificateHistory();
                    if (signers != null) {
                        for (Signature signer : signers) {
                            digest.update(signer.toByteArray());
                        }
                    }
                }
            } else {
                Signature[] sigs = pkgInfo.signatures;
                if (sigs != null) {
                    for (Signature signer : sigs) {
                        digest.update(signer.toByteArray());
                    }
                }
            }
            // If the certificate arrays are null, this is the digest of no input. The empty array
            // below is returned only when an exception occurs.
            result = digest.digest();
        } catch (Exception e) {
            context.getLogger().logThrowable(6, e,
                    "__231B27C433FEAC1ADAE92B2CC6FAC570039C4CA5C9F21CC46BF9FAF2D18F7DDED951CF7F231D588F945FBDBB9A7C8DA4__");
            result = new byte[0];
        }
        return result;
    }

    @Override
    public final int getEventCount() {
        // Post-increment: the first call returns 0, the next returns 1, and so on.
        int count = eventCount;
        eventCount++;
        return count;
    }

    @Override
    public final byte[] getEventHistoryHash() {
        Charset utf8Charset;
        byte[] classById;
        utf8Charset = kotlin.text.Charsets.UTF_8;
        // The input is the UTF-8 bytes of a constant label, not any recorded event history.
        classById = "Event History".getBytes(utf8Charset);
        return ak.c_2.i(classById);
    }

    @Override
    public final int getFailureCount() {
        // Reads the key two below the abortion base. An absent value gives 0.
        Integer result = (Integer) settings.getTransformed(-1077545554, ParseInt.INSTANCE);
        if (result != null) {
            return result;
        } else {
            return 0;
        }
    }

    @Override
    public final String getPackageName() {
        ClientInfo clientPackageName = (ClientInfo) context.getStateOwner();
        return clientPackageName.getPackageName();
    }

    @Override
    public final byte[] getSignature() {
        byte[] result;
        int apiLevel;
        PackageInfo pkgInfo;
        try {
            pkgInfo = PackageInfos.getPackageInfo2(context, PackageManager.GET_SIGNING_CERTIFICATES);
            apiLevel = ((ClientInfo) context.getStateOwner()).sdkInt;
            Signature[] signers;
            if (apiLevel >= 28) {
                SigningInfo signingInfo = pkgInfo.signingInfo;
                if (signingInfo.hasMultipleSigners()) {
                    signers = signingInfo.getApkContentsSigners();
                    if (signers == null) {
                        result = null;
                    } else {
                        Signature signer = signers[0];
                        if (signer == null) {
                            result = null;
                        } else {
                            result = signer.toByteArray();
                        }
                    }
                } else {
                    signers = signingInfo.getSigningCertificateHistory();
                    if (signers == null) {
                        result = null;
                    } else {
                        Signature signer = signers[0];
                        if (signer == null) {
                            result = null;
                        } else {
                            result = signer.toByteArray();
                        }
                    }
                }
            } else {
                Signature[] sigs = pkgInfo.signatures;
                if (sigs == null) {
                    result = null;
                } else {
                    Signature signer = sigs[0];
                    if (signer == null) {
                        result = null;
                    } else {
                        result = signer.toByteArray();
                    }
                }
            }
        } catch (Exception e) {
            context.getLogger().logThrowable(6, e,
                    "__4CB5180E28467453402E34465B8271E1F5C220617B9CCA6A0FE6D3E984117B5E5DE7FFBF45FD33C3496D857BC6ECB650__");
            result = null;
        }
        return result == null ? new byte[0] : result;
    }

    @Override
    public final int getSuccessCount() {
        // Reads the key one below the abortion base. An absent value gives 0.
        Integer result = (Integer) settings.getTransformed(-1077545553, ParseInt.INSTANCE);
        if (result != null) {
            return result;
        } else {
            return 0;
        }
    }

    @Override
    public final byte[] getVersionHistoryHash() {
        // Passes the current version name, as UTF-8 bytes, to the same helper that
        // getEventHistoryHash uses.
        String versionName = getVersionName();
        Charset utf8Charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = versionName.getBytes(utf8Charset);
        return ak.c_2.i(bytes);
    }

    @Override
    public final String getVersionName() {
        return ((ClientInfo) context.getStateOwner()).getAppVersion();
    }

    @Override
    public final String toString() {
        Object[] params = new Object[0];
        return FontUtils.describeWithArgs(this, params, false);
    }
}
