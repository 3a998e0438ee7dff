/*
 * Lazily supplies one string argument from a CleanResultFragment's arguments bundle: kind 0 reads
 * a key with a decoded default, kind 1 reads another key with an empty-string default, and any
 * other kind throws.
 */
package app.core;

public final class ArgStringProvider extends LambdaBase implements LambdaInterface {
    public final int kind;
    public final Object fragment;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((CleanResultFragment) fragment).requireArguments()
                        .getString(StringDecoder.decode(""), StringDecoder.decode(""));
            case 1:
                return ((CleanResultFragment) fragment).requireArguments().getString(StringDecoder.decode(""), "");
            default:
                throw null;
        }
    }

    /**
     * The fragment is held as Object and cast on each invoke, so it must be a CleanResultFragment
     * with arguments set when the value is first read.
     */
    public ArgStringProvider(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
