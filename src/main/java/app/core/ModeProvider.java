package app.core;

public interface ModeProvider {
    /**
     * 获取指定键的模式。
     *
     * @param key 模式键。
     * @return 模式值。
     */
    Mode getMode(String key);

    enum Mode {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        /**
         * mode 的稳定枚举值。
         */
        public final int value;

        /**
         * 创建带稳定数值的模式枚举。
         *
         * @param value 稳定编号。
         */
        Mode(int value) {
            this.value = value;
        }
    }
}
