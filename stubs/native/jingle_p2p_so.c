/*
 * Stand-in for libjingle_p2p_so, the intelligent cloud phone SDK's native WebRTC library, which can't
 * be had. The SDK's loader (com.garritor.WebrtcDataSource.loadWebrtcLibrary) only needs it to load:
 * no native method in the build binds to it, the SDK's WebRTC classes being the plain Java stand-ins
 * in stubs/com/smart/webrtc. The Maven build compiles it with the host's gcc into <build dir>/native,
 * which the tests' java.library.path names.
 */
#define JNI_VERSION_1_6 0x00010006

int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
