<fo:region-before region-name="header" extent="1.5cm"></fo:region-before>
<fo:static-content flow-name="header">
  <fo:block font-size="14pt" font-weight="bold">Product <xsl:value-of select="product/code"/></fo:block>
</fo:static-content>
