<fo:region-after region-name="footer" extent="1cm"></fo:region-after>
<fo:static-content flow-name="footer">
  <fo:block text-align="center">Page <fo:page-number/> of <fo:page-number-citation ref-id="last-page"/></fo:block>
</fo:static-content>
<fo:region-after region-name="footer-small" extent="1cm"></fo:region-after>
<fo:static-content flow-name="footer-small">
  <fo:block text-align="center" font-size="8pt">Page <fo:page-number/> of <fo:page-number-citation ref-id="last-page"/></fo:block>
</fo:static-content>
