<?xml version="1.0" encoding="UTF-8"?>
<!--
  Invoice (docType 0). Source XML:
  <invoice>
    <number>1001</number>
    <date>2024-01-31</date>
    <customer>Acme Ltd</customer>
    <line><description>Widget</description><quantity>2</quantity><price>9.50</price><amount>19.00</amount></line>
    (one line element per invoice line)
    <total>19.00</total>
  </invoice>
  Params are cm strings. FopPrinter splices invoiceHeader.xsl and invoiceFooter.xsl into the
  masters and the three named templates; the footers cite the block "last-page".
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:param name="widthParam" select="'21.0'"/>
  <xsl:param name="heightParam" select="'29.7'"/>
  <xsl:param name="marginTopParam" select="'0.8'"/>
  <xsl:param name="marginBottomParam" select="'0.8'"/>
  <xsl:param name="marginLeftParam" select="'0.8'"/>
  <xsl:param name="marginRightParam" select="'0.8'"/>
  <xsl:param name="orientationParam" select="'0'"/>
  <xsl:param name="page-count" select="'#'"/>

  <xsl:template match="/">
    <fo:root font-family="Arial, sans-serif" font-size="10pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="first" page-width="{$widthParam}cm" page-height="{$heightParam}cm" margin-top="{$marginTopParam}cm" margin-bottom="{$marginBottomParam}cm" margin-left="{$marginLeftParam}cm" margin-right="{$marginRightParam}cm">
          <fo:region-body margin-top="2cm" margin-bottom="1.5cm"></fo:region-body>
        </fo:simple-page-master>
        <fo:simple-page-master master-name="rest" page-width="{$widthParam}cm" page-height="{$heightParam}cm" margin-top="{$marginTopParam}cm" margin-bottom="{$marginBottomParam}cm" margin-left="{$marginLeftParam}cm" margin-right="{$marginRightParam}cm">
          <fo:region-body margin-top="2cm" margin-bottom="1.5cm"></fo:region-body>
        </fo:simple-page-master>
        <fo:page-sequence-master master-name="document">
          <fo:single-page-master-reference master-reference="first"/>
          <fo:repeatable-page-master-reference master-reference="rest"/>
        </fo:page-sequence-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="document">
        <xsl:call-template name="region-before-template"/>
        <xsl:call-template name="region-after-template"/>
        <xsl:call-template name="region-after-small-template"/>
        <fo:flow flow-name="xsl-region-body">
          <fo:block font-weight="bold"><xsl:value-of select="invoice/customer"/></fo:block>
          <xsl:if test="invoice/line">
            <fo:table table-layout="fixed" width="100%" space-before="0.5cm">
              <fo:table-column column-width="proportional-column-width(4)"/>
              <fo:table-column column-width="proportional-column-width(1)"/>
              <fo:table-column column-width="proportional-column-width(1)"/>
              <fo:table-column column-width="proportional-column-width(1)"/>
              <fo:table-header font-weight="bold">
                <fo:table-row>
                  <fo:table-cell><fo:block>Description</fo:block></fo:table-cell>
                  <fo:table-cell><fo:block text-align="end">Quantity</fo:block></fo:table-cell>
                  <fo:table-cell><fo:block text-align="end">Price</fo:block></fo:table-cell>
                  <fo:table-cell><fo:block text-align="end">Amount</fo:block></fo:table-cell>
                </fo:table-row>
              </fo:table-header>
              <fo:table-body>
                <xsl:for-each select="invoice/line">
                  <fo:table-row>
                    <fo:table-cell><fo:block><xsl:value-of select="description"/></fo:block></fo:table-cell>
                    <fo:table-cell><fo:block text-align="end"><xsl:value-of select="quantity"/></fo:block></fo:table-cell>
                    <fo:table-cell><fo:block text-align="end"><xsl:value-of select="price"/></fo:block></fo:table-cell>
                    <fo:table-cell><fo:block text-align="end"><xsl:value-of select="amount"/></fo:block></fo:table-cell>
                  </fo:table-row>
                </xsl:for-each>
              </fo:table-body>
            </fo:table>
          </xsl:if>
          <fo:block font-weight="bold" text-align="end" space-before="0.5cm">Total: <xsl:value-of select="invoice/total"/></fo:block>
          <fo:block id="last-page"/>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <xsl:template name="region-before-template"></xsl:template>
  <xsl:template name="region-after-template"></xsl:template>
  <xsl:template name="region-after-small-template"></xsl:template>
</xsl:stylesheet>
