package app.transaction;

import dh.Function2;

import e0.Composer;

import eh.Lambda;

import tg.Unit;

/**
 * Draws the header, then the content, using flags saved at construction.
 */
public final class PaddedContentWrapper extends Lambda implements Function2 {
    public final Function2 $content;
    public final f2.a0_2 $header;
    public final int $flagsSaved;


    public PaddedContentWrapper(f2.a0_2 header, l0.a_2 content, int flags) {
        super(2);
        this.$header = header;
        this.$content = content;
        this.$flagsSaved = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        this.invoke((Composer) o, ((Number) o2).intValue());
        return Unit.a;
    }

    public final void invoke(final Composer composer, final int i) {
        // Skips when the group is unchanged and the composer allows skipping
        if (((i & 0xB) ^ 0x2) != 0 || !composer.q()) {
            // The header is emitted first, so it precedes the content in composition order.
            this.$header.c(composer, 8);
            // Shifts the saved flags right by 18 and keeps bits 0xE. For example, 0x380000 gives
            // 0xE.
            this.$content.invoke(composer, (this.$flagsSaved >> 18 & 0xE));
        }
        else {
            composer.u();
        }
    }
}
