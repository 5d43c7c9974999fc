package base.common.core.module;

import vip.qqf.common.module.QfqFragmentModule;

/** A tab whose page is a web page: its config's URL and page settings go to the web fragment. */
public abstract class WebFragmentModule extends QfqFragmentModule {
}
